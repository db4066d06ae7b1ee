/*
 * A border that reserves space along one side, chosen by an orientation constant, and draws a
 * single separator line there. The SeparatorPainter turns the thickness into an inset size, which
 * getBorderInsets places on that side only, leaving the other three at zero. paintBorder takes its
 * color from the BorderManager, computes the line's two endpoints within the reserved band and
 * passes them with the thickness to the painter.
 */
package oracle.ewt.border;

import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.graphics.separator.SeparatorPainter;

/**
 * Basic Separator implementation.
 *
 */
public class SeparatorBorder extends Border
{
  /**
   * Orientation constant for top orientation.
   */
  public static final int ORIENTATION_TOP      = 0;

  /**
   * Orientation constant for bottom orientation.
   */
  public static final int ORIENTATION_BOTTOM   = 1;

  /**
   * Orientation constant for left orientation.
   */
  public static final int ORIENTATION_LEFT     = 2;

  /**
   * Orientation constant for right orientation.
   */
  public static final int ORIENTATION_RIGHT    = 3;

  public SeparatorBorder(
    int thickness,
    SeparatorPainter separatorPainter,
    int orientation
    )
  {
    this(thickness, separatorPainter, orientation, null);
  }

  public SeparatorBorder(
    int thickness,
    SeparatorPainter separatorPainter,
    int orientation,
    Border innerBorder
    )
  {
    super(innerBorder);
    _setSeparatorPainter(separatorPainter);
    _setOrientation(orientation);
    _setThickness(thickness);
  }

  final void _setOrientation(
    int orientation
    )
  {
    _orientation = orientation;
  }

  final void _setSeparatorPainter(
    SeparatorPainter separatorPainter
    )
  {
    _painter = separatorPainter;
  }

  final void _setThickness(
    int thickness
    )
  {
    _thickness = thickness;
  }

  /**
   * Returns the Insets, reserving the separator size on the side
   * given by the orientation.
   */
  protected Insets getBorderInsets()
  {
    // An orientation other than the four constants matches no case, so every inset stays zero.
    Insets       retInsets = new Insets(0, 0, 0, 0);
    int          size = _painter.thicknessToSize(_thickness);

    switch (_orientation) {
      case ORIENTATION_TOP :
      {
        retInsets.top = size;
        break;
      }
      case ORIENTATION_BOTTOM :
      {
        retInsets.bottom = size;
        break;
      }
      case ORIENTATION_LEFT :
      {
        retInsets.left = size;
        break;
      }
      case ORIENTATION_RIGHT :
      {
        retInsets.right = size;
        break;
      }
    }
    return retInsets;
  }

  public final int getOrientation()
  {
    return _orientation;
  }

  public final SeparatorPainter getSeparatorPainter()
  {
    return _painter;
  }

  public final int getThickness()
  {
    return _thickness;
  }

  /**
   * Internal method for painting the border.
   */
  protected void paintBorder
  (
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    BorderManager bm
    )
  {
    g.setColor(_painter.prefersBackground() ?
               bm.getBorderBackground() :
               bm.getBorderForeground());

    // Find where our painter goes
    int x1 = 0;
    int x2 = 0;
    int y1 = 0;
    int y2 = 0;
    // thickOff and offBump centre the line in its band. For thickness 3, thickOff is 1 and offBump
    // is 1, so a top line sits at y+1 and a bottom line at y+height-2, each the middle row of its
    // three-pixel band. For thickness 4, thickOff is 2 and offBump is 0.
    int thickOff = _thickness / 2;
    int offBump = (_thickness % 2 == 0) ? 0 : 1;
    // With an unknown orientation, all four endpoints stay at 0, and the painter gets a
    // zero-length line at the origin.
    switch (_orientation)
    {
      case ORIENTATION_TOP :
      {
        x1 = x;
        x2 = x + width;
        y1 = y + thickOff;
        y2 = y1;
        break;
      }
      case ORIENTATION_BOTTOM :
      {
        x1 = x;
        x2 = x + width;
        y1 = y + height - thickOff - offBump;
        y2 = y1;
        break;
      }
      case ORIENTATION_LEFT :
      {
        x1 = x + thickOff;
        x2 = x1;
        y1 = y;
        y2 = y + height;
        break;
      }
      case ORIENTATION_RIGHT :
      {
        x1 = x + width - thickOff - offBump;
        x2 = x1;
        y1 = y;
        y2 = y + height;
        break;
      }
    }
    // Endpoints are passed as x1, y1, x2, y2, not as a width and height. Horizontal lines span x
    // to x+width, and vertical lines span y to y+height.
    _painter.paint(g, x1, y1, x2, y2, _thickness);
  }

  private SeparatorPainter _painter;
  private int _thickness;
  private int _orientation;
}
