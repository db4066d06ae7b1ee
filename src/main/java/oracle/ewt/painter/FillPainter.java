/*
 * Fills its bounds with the context's background colour and asks for no room, through one shared
 * instance that getPainter creates lazily.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Fills its bounds with the context's background.
 */
public class FillPainter implements Painter
{
  protected FillPainter()
  {
  }

  /**
   * Returns the global instance of the FillPainter.
   */
  public static Painter getPainter()
  {
    // The instance is made on the first call and returned by every later one.
    if (_sPainter == null)
    {
      _sPainter = new FillPainter();
    }
    return (_sPainter);
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    // Zero size, since a fill takes whatever bounds its caller gives.
    return (new Dimension(0, 0));
  }

  public void paint(PaintContext pc, Graphics g,
                    int x, int y, int width, int height)
  {
    Color lastColor = g.getColor();

    g.setColor(pc.getPaintBackground());
    g.fillRect(x, y, width, height);
    // Puts back the caller's colour after the fill.
    g.setColor(lastColor);
  }

  private static FillPainter _sPainter;
}
