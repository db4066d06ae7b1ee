package oracle.ewt.graphics.frame;

import java.awt.Graphics;

/**
 * Paints a lowered 3-D frame: dark top-left, light bottom-right.
 */
public class LoweredFramePainter extends FramePainter
{
  protected LoweredFramePainter()
  {
  }

  /**
   * Returns the global instance of the LoweredFramePainter.
   */
  public static FramePainter getFramePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new LoweredFramePainter();
    }
    return (_sPainter);
  }

  public void paint(Graphics g, int x, int y, int w, int h, int thickness)
  {
    paintRings(g, x, y, w, h, thickness, DARK, LIGHT, DARK, LIGHT);
  }

  private static LoweredFramePainter _sPainter;
}
