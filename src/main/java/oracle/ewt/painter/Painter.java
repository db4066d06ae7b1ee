package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints something in the bounds it is given, taking what it paints and
 * how from a PaintContext.
 */
public interface Painter
{
  public Dimension getPreferredSize(PaintContext pc);

  public void paint(PaintContext pc, Graphics g,
                    int x, int y, int width, int height);
}
