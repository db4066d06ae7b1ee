package oracle.ewt.border;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * Just what the name implies, an empty margin.
 *
 */
public class MarginBorder extends Border
{
  public MarginBorder(
    int top,
    int left,
    int bottom,
    int right
    )
  {
    this(top, left, bottom, right, null);
  }

  public MarginBorder(
    int top,
    int left,
    int bottom,
    int right,
    Border wrapping
      )
  {
    super(wrapping);
    _setInsets(top, left, bottom, right);
  }

  final void _setInsets(int top, int left, int bottom, int right)
  {
    _top = top;
    _left = left;
    _bottom = bottom;
    _right = right;
  }

  /**
   * Returns an Insets instance enough to hold the
   * padding of the border.
   */
  protected final Insets getBorderInsets()
  {
    return new Insets(_top, _left, _bottom, _right);
  }

  /**
   * Internal method for painting the border.  We do not
   * paint anything at all in a margin border.
   */
  protected final void paintBorder(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    BorderManager bm
    )
  {
    // we do not paint the margin border, by definition
  }

  private int _top, _left, _bottom, _right;
}
