package oracle.ewt.graphics;

import java.awt.Graphics;

/**
 * Drawing helpers.
 */
public final class GraphicUtils
{
  private GraphicUtils()
  {
  }

  /**
   * Draws a dotted rectangle of the same extent as drawRect, in the
   * graphics' colour.
   */
  public static void drawFocusRect(Graphics g, int x, int y, int w, int h)
  {
    for (int i = 0; i <= w; i += 2)
    {
      g.fillRect(x + i, y, 1, 1);
      g.fillRect(x + i, y + h, 1, 1);
    }

    for (int i = 0; i <= h; i += 2)
    {
      g.fillRect(x, y + i, 1, 1);
      g.fillRect(x + w, y + i, 1, 1);
    }
  }
}
