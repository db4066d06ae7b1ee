package oracle.ewt.graphics.frame;

import java.awt.Graphics;

/**
 * Paints the pushed-in edge of an armed button.
 */
public class ArmedButtonFramePainter extends FramePainter
{
  protected ArmedButtonFramePainter()
  {
  }

  /**
   * Returns the global instance of the ArmedButtonFramePainter.
   */
  public static FramePainter getFramePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new ArmedButtonFramePainter();
    }
    return (_sPainter);
  }

  public void paint(Graphics g, int x, int y, int w, int h, int thickness)
  {
    paintRings(g, x, y, w, h, thickness, DARKEST, LIGHT, DARK, BASE);
  }

  private static ArmedButtonFramePainter _sPainter;
}
