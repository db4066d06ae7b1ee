package oracle.ewt.graphics.separator;

import java.awt.Graphics;

/**
 * Paints a separator line of some thickness in the graphics' colour.
 */
public class SeparatorPainter
{
  public SeparatorPainter()
  {
  }

  /**
   * Returns the room the separator takes at the thickness.
   */
  public int thicknessToSize(int thickness)
  {
    return (thickness);
  }

  public boolean prefersBackground()
  {
    return (false);
  }

  /**
   * Paints a horizontal or vertical line from (x1, y1) to (x2, y2), the
   * thickness spread across it from half the thickness before it.
   */
  public void paint(Graphics g, int x1, int y1, int x2, int y2,
                    int thickness)
  {
    int half = thickness / 2;

    if (y1 == y2)
    {
      g.fillRect(Math.min(x1, x2), y1 - half, Math.abs(x2 - x1), thickness);
    }
    else
    {
      g.fillRect(x1 - half, Math.min(y1, y2), thickness, Math.abs(y2 - y1));
    }
  }
}
