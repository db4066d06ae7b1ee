package oracle.ewt.graphics.frame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Paints a frame of some thickness round a rectangle.  The caller sets the
 * graphics' colour: the background when the painter prefers it, else the
 * foreground; a 3-D painter derives its light and dark shades from it.
 */
public abstract class FramePainter
{
  /**
   * Returns the room the frame takes at the thickness, in a new instance.
   */
  public Insets thicknessToInsets(int thickness)
  {
    return (new Insets(thickness, thickness, thickness, thickness));
  }

  public boolean prefersBackground()
  {
    return (true);
  }

  public abstract void paint(Graphics g, int x, int y, int w, int h,
                             int thickness);

  /**
   * Paints the frame as 1-pixel rings: the outer ring in the outer colours,
   * the others in the inner ones; the graphics' colour is restored.
   */
  protected void paintRings(Graphics g, int x, int y, int w, int h,
                            int thickness,
                            Color outerTopLeft, Color outerBottomRight,
                            Color innerTopLeft, Color innerBottomRight)
  {
    Color lastColor = g.getColor();

    for (int i = 0; i < thickness; i++)
    {
      int right = x + w - 1 - i;
      int bottom = y + h - 1 - i;

      g.setColor((i == 0) ? outerTopLeft : innerTopLeft);
      g.drawLine(x + i, y + i, right - 1, y + i);
      g.drawLine(x + i, y + i, x + i, bottom - 1);

      g.setColor((i == 0) ? outerBottomRight : innerBottomRight);
      g.drawLine(x + i, bottom, right, bottom);
      g.drawLine(right, y + i, right, bottom);
    }

    g.setColor(lastColor);
  }
}
