package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints nothing and takes no room.
 */
public class NullPainter implements Painter
{
  protected NullPainter()
  {
  }

  /**
   * Returns the global instance of the NullPainter.
   */
  public static Painter getPainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new NullPainter();
    }
    return (_sPainter);
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    return (new Dimension(0, 0));
  }

  public void paint(PaintContext pc, Graphics g,
                    int x, int y, int width, int height)
  {
  }

  private static NullPainter _sPainter;
}
