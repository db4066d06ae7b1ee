package oracle.ewt;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.generic.GenericLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;

/**
 * Keeps the current look and feel.
 */
public final class UIManager
{
  private UIManager()
  {
  }

  /**
   * Returns the value of the key in the current defaults.
   */
  public static Object get(Object key)
  {
    return (getDefaults().get(key));
  }

  public static UIDefaults getDefaults()
  {
    return (getLookAndFeel().getDefaults());
  }

  /**
   * Returns the current look and feel; GenericLookAndFeel by default.
   */
  public static synchronized LookAndFeel getLookAndFeel()
  {
    if (_sLookAndFeel == null)
    {
      _sLookAndFeel = new GenericLookAndFeel();
    }
    return (_sLookAndFeel);
  }

  public static synchronized void setLookAndFeel(LookAndFeel laf)
  {
    _sLookAndFeel = laf;
  }

  /**
   * Creates the UI that the current look and feel registers for the
   * component's UI class ID, or a BasicComponentUI when it registers none.
   */
  public static ComponentUI getUI(LWComponent c)
  {
    Object uiClass = get(c.getUIClassID());

    if (uiClass == null)
    {
      return (new BasicComponentUI(c));
    }

    try
    {
      return ((ComponentUI) ((Class) uiClass)
                .getConstructor(LWComponent.class).newInstance(c));
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot create " + uiClass, e);
    }
  }

  private static LookAndFeel _sLookAndFeel;
}
