/*
 * A border drawn by a FramePainter at a set thickness. The painter turns the thickness into the
 * insets the border reserves and also draws the frame. Before drawing, the graphics color is taken
 * from the BorderManager's background or foreground, depending on which one the painter prefers.
 */
package oracle.ewt.border;

import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.graphics.frame.FramePainter;

/**
 * Basic FrameBorder implementation.
 */
public class FrameBorder extends Border
{
  public FrameBorder(
    int thickness,
    FramePainter painter
    )
  {
    this(thickness, painter, null);
  }

  public FrameBorder(
    int thickness,
    FramePainter painter,
    Border innerBorder
    )
  {
    super(innerBorder);
    _setFramePainter(painter);
    _setThickness(thickness);
  }

  final void _setFramePainter(
    FramePainter framePainter
    )
  {
    _framePainter = framePainter;
  }

  final void _setThickness(
    int thickness
    )
  {
    _thickness = thickness;
  }

  /**
   * Returns the Insets the frame painter needs for the current thickness.
   */
  protected Insets getBorderInsets()
  {
    // Insets are recomputed on every call, so they follow the current painter and thickness rather
    // than values cached at construction.
    return _framePainter.thicknessToInsets(_thickness);
  }

  public final FramePainter getFramePainter()
  {
    return _framePainter;
  }

  public final int getThickness()
  {
    return _thickness;
  }

  /**
   * Internal method for painting the border.
   */
  protected void paintBorder(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    BorderManager bm
    )
  {
    // The color is set first so the painter receives g already holding the manager's chosen color.
    g.setColor(_framePainter.prefersBackground() ?
               bm.getBorderBackground() :
               bm.getBorderForeground());

    _framePainter.paint(g, x, y, width, height, _thickness);
  }

  private FramePainter  _framePainter;
  private int          _thickness;
}
