package oracle.ewt.graphics.frame;

import java.awt.Graphics;

/**
 * Paints a raised 3-D frame: light top-left, dark bottom-right.
 */
public class RaisedFramePainter extends FramePainter
{
  protected RaisedFramePainter()
  {
  }

  /**
   * Returns the global instance of the RaisedFramePainter.
   */
  public static FramePainter getFramePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new RaisedFramePainter();
    }
    return (_sPainter);
  }

  public void paint(Graphics g, int x, int y, int w, int h, int thickness)
  {
    paintRings(g, x, y, w, h, thickness, LIGHT, DARK, LIGHT, DARK);
  }

  private static RaisedFramePainter _sPainter;
}
