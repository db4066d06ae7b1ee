/*
 * Paints the context's label as one centred line in the context's font, in the control-shadow
 * colour when disabled and the foreground colour otherwise, through a lazily made shared instance.
 * Without both a label and a font it neither measures nor paints.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.Toolkit;

/**
 * Paints the context's label on a single line, centred in its bounds,
 * in the foreground colour, or greyed when the context is disabled.
 */
public class TextPainter implements Painter
{
  protected TextPainter()
  {
  }

  /**
   * Returns the global instance of the TextPainter.
   */
  public static Painter getPainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new TextPainter();
    }
    return (_sPainter);
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    Object text = pc.getPaintData(PaintContext.LABEL_KEY);
    Font font = pc.getPaintFont();

    if ((text == null) || (font == null))
    {
      return (new Dimension(0, 0));
    }

    // Measures with the toolkit's metrics because no Graphics is at hand here; paint measures with
    // its Graphics instead.
    @SuppressWarnings("deprecation")
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);

    return (new Dimension(fm.stringWidth(text.toString()), fm.getHeight()));
  }

  public void paint(PaintContext pc, Graphics g,
                    int x, int y, int width, int height)
  {
    Object text = pc.getPaintData(PaintContext.LABEL_KEY);
    Font font = pc.getPaintFont();

    if ((text == null) || (font == null))
    {
      return;
    }

    String s = text.toString();
    FontMetrics fm = g.getFontMetrics(font);
    Color lastColor = g.getColor();

    g.setFont(font);
    g.setColor(((pc.getPaintState() & PaintContext.STATE_DISABLED) != 0)
                 ? SystemColor.controlShadow
                 : pc.getPaintForeground());
    // drawString takes the baseline, so the ascent is added to the centred top: with height 20,
    // line height 14 and ascent 11, the baseline falls at y + 3 + 11 = y + 14.
    g.drawString(s,
                 x + (width - fm.stringWidth(s)) / 2,
                 y + (height - fm.getHeight()) / 2 + fm.getAscent());
    g.setColor(lastColor);
  }

  private static TextPainter _sPainter;
}
