/*
 * Fallback UI that UIManager.getUI builds when the look and feel registers none; it keeps no state
 * and reads defaults from the component.
 */
package oracle.ewt.laf.basic;

import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;

/**
 * The plain UI of a component.
 */
public class BasicComponentUI implements ComponentUI
{
  public BasicComponentUI(LWComponent c)
  {
  }

  public UIDefaults getUIDefaults(LWComponent c)
  {
    return (c.getUIDefaults());
  }
}
