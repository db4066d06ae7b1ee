package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Base of the Oracle look and feel's UIs.
 */
public class OracleComponentUI extends BasicComponentUI
{
  public OracleComponentUI(LWComponent c)
  {
    super(c);
  }
}
