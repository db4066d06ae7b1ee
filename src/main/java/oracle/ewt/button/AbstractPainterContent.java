package oracle.ewt.button;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/**
 * AbstractPainterContent is a base class for creating painter-based
 * button content.  It implements the ButtonContent methods by forwarding
 * calls to its current painter, and uses the containing button's paint
 * context for painting.
 * <p>
 * Subclasses should invalidate and repaint their containing button
 * when the button content's painter or properties change.  They should override
 * <code>getPainter</code> to supply a painter for painting.
 */
public abstract class AbstractPainterContent extends PaintContextProxy
                  implements ButtonContent
{
  /**
   * Return the paint context of the containing button, or null if
   * there is no containing button.
   */
  protected PaintContext getPaintContext()
  {
    LWComponent parent = getParent();
    if (parent != null)
    {
      return (parent.getPaintContext());
    }
    else
    {
      return (null);
    }
  }

  /**
   * Subclasses should override this method to supply a default painter
   * to use for painting.
   */
  protected abstract Painter getPainter();

  /**
   * @see #setParent
   */
  public LWComponent getParent()
  {
    return (_parent);
  }

  /**
   * Query the preferred size of the content.
   */
  public Dimension getPreferredSize()
  {
    Dimension dim;
    Painter p;

    p = getPainter();
    if (p != null)
    {
      dim = p.getPreferredSize(this);
    }
    else
    {
      dim = new Dimension(0,0);
    }
    return (dim);
  }

  /**
   * Paint the content.
   */
  public void paint(Graphics g, int x, int y, int width, int height)
  {
    Painter p;

    p = getPainter();
    if (p != null)
    {
      p.paint(this, g, x, y, width, height);
    }
  }

  /**
   * Establish the parent.
   */
  public void setParent(LWComponent parent)
  {
    _parent = parent;
  }

  public String toString()
  {
    return (new StringBuffer(this.getClass().getName())
              .append(": ")
              .append(getPainter())
              .toString());
  }

  private LWComponent _parent;
}
