/*
 * Centres another painter at its preferred size within the given bounds, and reports that same
 * size as its own.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints a wrapped painter at its preferred size, centred in the bounds.
 */
public class AlignmentPainter implements Painter
{
  public AlignmentPainter(Painter wrapped)
  {
    _wrapped = wrapped;
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    return (_wrapped.getPreferredSize(pc));
  }

  public void paint(PaintContext pc, Graphics g,
                    int x, int y, int width, int height)
  {
    Dimension size = _wrapped.getPreferredSize(pc);

    // Each offset is half the spare room, rounded toward zero: a 30-wide item in 101-wide bounds
    // starts at x + 35. A larger item gets a negative offset and overhangs both sides.
    _wrapped.paint(pc, g,
                   x + (width - size.width) / 2,
                   y + (height - size.height) / 2,
                   size.width, size.height);
  }

  private Painter _wrapped;
}
