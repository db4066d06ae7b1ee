package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Base class of the border painters: paints its own border, then the
 * wrapped painter, if any, inside its own insets.
 */
public abstract class AbstractBorderPainter implements BorderPainter
{
  public AbstractBorderPainter()
  {
    this(null);
  }

  public AbstractBorderPainter(Painter wrapped)
  {
    _wrapped = wrapped;
  }

  /**
   * Returns the room the border itself takes.
   */
  public abstract ImmInsets getOwnInsets(PaintContext pc);

  /**
   * Paints the border itself; paints nothing by default.
   */
  public void paint(Graphics g, int x, int y, int w, int h, PaintContext pc)
  {
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    ImmInsets insets = getOwnInsets(pc);
    Dimension size = (_wrapped != null)
                       ? _wrapped.getPreferredSize(pc)
                       : new Dimension(0, 0);

    size.width += insets.left + insets.right;
    size.height += insets.top + insets.bottom;

    return (size);
  }

  public void paint(PaintContext pc, Graphics g,
                    int x, int y, int width, int height)
  {
    paint(g, x, y, width, height, pc);

    if (_wrapped != null)
    {
      ImmInsets insets = getOwnInsets(pc);

      _wrapped.paint(pc, g,
                     x + insets.left,
                     y + insets.top,
                     width - (insets.left + insets.right),
                     height - (insets.top + insets.bottom));
    }
  }

  private Painter _wrapped;
}
