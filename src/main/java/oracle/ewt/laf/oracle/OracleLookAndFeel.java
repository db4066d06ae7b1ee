package oracle.ewt.laf.oracle;

import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.BasicLookAndFeel;

/**
 * The Oracle look and feel: buttons with Oracle's button borders.
 */
public class OracleLookAndFeel extends BasicLookAndFeel
{
  protected void initDefaults(UIDefaults defaults)
  {
    super.initDefaults(defaults);
    defaults.put("EwtButtonUI", OracleEwtButtonUI.class);
    defaults.put("Button Border", new OracleButtonBorder(0));
    defaults.put("Button Pressed Border", new OracleButtonBorder(1));
  }
}
