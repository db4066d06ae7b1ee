package oracle.ewt.graphics.frame;

import java.awt.Graphics;

/**
 * Paints the raised edge of a button, darkest at the outer bottom-right.
 */
public class ButtonFramePainter extends FramePainter
{
  protected ButtonFramePainter()
  {
  }

  /**
   * Returns the global instance of the ButtonFramePainter.
   */
  public static FramePainter getFramePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new ButtonFramePainter();
    }
    return (_sPainter);
  }

  public void paint(Graphics g, int x, int y, int w, int h, int thickness)
  {
    paintRings(g, x, y, w, h, thickness, LIGHT, DARKEST, BASE, DARK);
  }

  private static ButtonFramePainter _sPainter;
}
