package oracle.ewt.border;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * Base class of the borders: each paints its own edge and, inside it, the
 * inner border it wraps, if any.
 */
public abstract class Border
{
  public Border(Border innerBorder)
  {
    _innerBorder = innerBorder;
  }

  /**
   * Returns the room the border itself takes.
   */
  protected abstract Insets getBorderInsets();

  /**
   * Paints the border itself.
   */
  protected abstract void paintBorder(Graphics g, int x, int y,
                                      int width, int height,
                                      BorderManager bm);

  /**
   * Returns the room this border and its inner borders take, in a new
   * instance.
   */
  public Insets getInsets()
  {
    Insets insets = (Insets) getBorderInsets().clone();

    if (_innerBorder != null)
    {
      Insets inner = _innerBorder.getInsets();

      insets.top += inner.top;
      insets.left += inner.left;
      insets.bottom += inner.bottom;
      insets.right += inner.right;
    }

    return (insets);
  }

  /**
   * Paints the border, then its inner border inside it.
   */
  public void paint(Graphics g, int x, int y, int width, int height,
                    BorderManager bm)
  {
    paintBorder(g, x, y, width, height, bm);

    if (_innerBorder != null)
    {
      Insets insets = getBorderInsets();

      _innerBorder.paint(g,
                         x + insets.left,
                         y + insets.top,
                         width - (insets.left + insets.right),
                         height - (insets.top + insets.bottom),
                         bm);
    }
  }

  private Border _innerBorder;
}
