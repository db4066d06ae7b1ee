package oracle.ewt.header;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.SystemColor;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.frame.RaisedFramePainter;

/**
 * Paints the value of one header cell.
 */
public abstract class HeaderItemPainter
{
  public abstract void paint(Graphics g, int x, int y, int w, int h,
                             Object value, Appearance ap,
                             boolean selected, boolean pressed);

  /**
   * Draws a 1-pixel raised frame round the cell: light top-left, shadow
   * bottom-right.
   */
  protected void drawRaised(Graphics g, int x, int y, int w, int h)
  {
    Color lastColor = g.getColor();

    g.setColor(SystemColor.control);
    RaisedFramePainter.getFramePainter().paint(g, x, y, w, h, 1);
    g.setColor(lastColor);
  }
}
