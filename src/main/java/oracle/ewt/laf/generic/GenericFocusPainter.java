/*
 * Border painter that reserves one pixel on each side. Only when the paint state has the focused
 * bit does it draw a dotted rectangle there in the context's foreground, then restore the graphics
 * colour.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Paints a dotted focus rectangle round its bounds when the context has
 * focus.
 */
public class GenericFocusPainter extends AbstractBorderPainter
{
  public GenericFocusPainter(Painter wrapped)
  {
    super(wrapped);
  }

  public ImmInsets getOwnInsets(PaintContext pc)
  {
    return (_sInsets);
  }

  public void paint(Graphics g, int x, int y, int w, int h, PaintContext pc)
  {
    if ((pc.getPaintState() & PaintContext.STATE_FOCUSED) != 0)
    {
      Color lastColor = g.getColor();

      g.setColor(pc.getPaintForeground());
      // Passes w - 1 and h - 1 because drawFocusRect, like drawRect, spans w + 1 by h + 1 pixels;
      // with w = 10, the dots run from x to x + 9.
      GraphicUtils.drawFocusRect(g, x, y, w - 1, h - 1);
      g.setColor(lastColor);
    }
  }

  private static final ImmInsets _sInsets = new ImmInsets(1, 1, 1, 1);
}
