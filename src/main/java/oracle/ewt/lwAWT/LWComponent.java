package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

import oracle.ewt.ColorScheme;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComponentUI;

/**
 * The lightweight base of EWT's components: it paints its interior and
 * its lightweight children, takes its UI from the look and feel, and hands
 * every event to processEventImpl.
 */
public class LWComponent extends Container
{
  /**
   * Paints the interior, then the lightweight children.
   */
  public void paint(Graphics g)
  {
    paintInterior(g);
    super.paint(g);
  }

  /**
   * Paints the component itself; subclasses override it.
   */
  public void paintInterior(Graphics g)
  {
  }

  /**
   * Paints the component now, when it can be painted, on its area cleared
   * to its background as a repaint is.
   */
  public void paintImmediate()
  {
    if (isDisplayable())
    {
      Graphics g = getGraphics();

      if (g != null)
      {
        try
        {
          g.setColor(getBackground());
          g.fillRect(0, 0, getWidth(), getHeight());
          paint(g);
        }
        finally
        {
          g.dispose();
        }
      }
    }
  }

  protected void processEvent(AWTEvent e)
  {
    processEventImpl(e);
  }

  /**
   * Handles every event of this component; by default as AWT does.
   */
  protected void processEventImpl(AWTEvent e)
  {
    super.processEvent(e);
  }

  public Object getUIClassID()
  {
    return ("LWComponentUI");
  }

  /**
   * Returns the UI, created by the look and feel on first use.
   */
  public ComponentUI getUI()
  {
    if (_ui == null)
    {
      setUI(UIManager.getUI(this));
    }
    return (_ui);
  }

  protected void setUI(ComponentUI ui)
  {
    _ui = ui;
  }

  public void addNotify()
  {
    super.addNotify();
    getUI();
  }

  /**
   * Returns the look and feel's defaults, with this component's colour
   * scheme over them.
   */
  public UIDefaults getUIDefaults()
  {
    UIDefaults defaults = UIManager.getDefaults();

    if (_colorScheme != null)
    {
      defaults = (UIDefaults) defaults.clone();
      defaults.putAll(_colorScheme);
    }
    return (defaults);
  }

  public void setColorScheme(ColorScheme cs)
  {
    _colorScheme = cs;
    repaint();
  }

  /**
   * Returns this component as a paint context.
   */
  public PaintContext getPaintContext()
  {
    return (_paintContext);
  }

  /**
   * Returns the class name without its package.
   */
  protected String getBaseClassName()
  {
    String name = getClass().getName();

    return (name.substring(name.lastIndexOf('.') + 1));
  }

  protected String getDefaultName()
  {
    return (getBaseClassName());
  }

  /**
   * Returns the name, giving an unnamed component its default name.
   */
  public String getName()
  {
    String name = super.getName();

    if (name == null)
    {
      name = getDefaultName();
      setName(name);
    }
    return (name);
  }

  private class ComponentPaintContext implements PaintContext
  {
    public int getPaintState()
    {
      int state = 0;

      if (!isEnabled())
      {
        state |= STATE_DISABLED;
      }
      if (hasFocus())
      {
        state |= STATE_FOCUSED;
      }
      return (state);
    }

    public Color getPaintBackground()
    {
      return (getBackground());
    }

    public Color getPaintForeground()
    {
      return (getForeground());
    }

    public Font getPaintFont()
    {
      return (getFont());
    }

    public ImageObserver getImageObserver()
    {
      return (LWComponent.this);
    }

    public Object getPaintData(Object key)
    {
      return (null);
    }
  }

  private ComponentUI _ui;
  private ColorScheme _colorScheme;
  private PaintContext _paintContext = new ComponentPaintContext();
}
