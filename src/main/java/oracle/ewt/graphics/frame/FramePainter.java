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
  /** Shades of paintRings. */
  protected static final int LIGHT   = 0;
  protected static final int BASE    = 1;
  protected static final int DARK    = 2;
  protected static final int DARKEST = 3;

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
   * Paints the frame as 1-pixel rings in shades of the graphics' colour
   * (LIGHT, BASE, DARK or DARKEST): the outer ring in the outer shades, the
   * others in the inner ones; the graphics' colour is restored.
   */
  protected void paintRings(Graphics g, int x, int y, int w, int h,
                            int thickness,
                            int outerTopLeft, int outerBottomRight,
                            int innerTopLeft, int innerBottomRight)
  {
    Color lastColor = g.getColor();
    Color[] shades = { lastColor.brighter(), lastColor, lastColor.darker(),
                       lastColor.darker().darker() };

    for (int i = 0; i < thickness; i++)
    {
      int right = x + w - 1 - i;
      int bottom = y + h - 1 - i;

      g.setColor(shades[(i == 0) ? outerTopLeft : innerTopLeft]);
      g.drawLine(x + i, y + i, right - 1, y + i);
      g.drawLine(x + i, y + i, x + i, bottom - 1);

      g.setColor(shades[(i == 0) ? outerBottomRight : innerBottomRight]);
      g.drawLine(x + i, bottom, right, bottom);
      g.drawLine(right, y + i, right, bottom);
    }

    g.setColor(lastColor);
  }
}
