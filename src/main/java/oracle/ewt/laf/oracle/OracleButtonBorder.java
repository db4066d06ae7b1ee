/*
 * Draws a fixed two-pixel button border whose look is chosen by the style given at construction.
 * Styles 0 and 1 draw a button frame or an armed frame in the border manager's background colour,
 * and style 2 draws a one-pixel rectangle in the control-shadow colour.
 */
package oracle.ewt.laf.oracle;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import oracle.ewt.border.Border;
import oracle.ewt.border.BorderManager;
import oracle.ewt.graphics.frame.ArmedButtonFramePainter;
import oracle.ewt.graphics.frame.ButtonFramePainter;

/**
 * The Oracle look and feel's button border.  Styles: 0 unpressed, 1
 * pressed, 2 disabled.
 */
public class OracleButtonBorder extends Border
{
  public OracleButtonBorder(int style)
  {
    super(null);
    _style = style;
  }

  protected Insets getBorderInsets()
  {
    return (new Insets(_THICKNESS, _THICKNESS, _THICKNESS, _THICKNESS));
  }

  protected void paintBorder(Graphics g, int x, int y, int w, int h,
                             BorderManager bm)
  {
    // Any other style paints nothing, though the insets still reserve two pixels on each side.
    switch (_style)
    {
      case 0:
        g.setColor(bm.getBorderBackground());
        ButtonFramePainter.getFramePainter().paint(g, x, y, w, h, _THICKNESS);
        break;

      case 1:
        g.setColor(bm.getBorderBackground());
        ArmedButtonFramePainter.getFramePainter().paint(g, x, y, w, h,
                                                        _THICKNESS);
        break;

      case 2:
        g.setColor(SystemColor.controlShadow);
        // w - 1 and h - 1 keep the right and bottom edges inside the bounds: with w of 10 the
        // rectangle spans x to x + 9.
        g.drawRect(x, y, w - 1, h - 1);
        break;
    }
  }

  private int _style;

  private static final int _THICKNESS = 2;
}
