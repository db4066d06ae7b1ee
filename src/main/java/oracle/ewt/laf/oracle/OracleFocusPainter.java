/*
 * Wraps another painter with a one-pixel focus ring. The inherited paint first draws this ring,
 * then the wrapped painter inset by one pixel on each side; the ring shows only while the paint
 * state has the focused bit.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Paints a solid 1-pixel focus rectangle round its bounds when the context
 * has focus.
 */
public class OracleFocusPainter extends AbstractBorderPainter
{
  public OracleFocusPainter(Painter wrapped)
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
      g.drawRect(x, y, w - 1, h - 1);
      // Restores the caller's colour so later drawing with the same Graphics is unaffected.
      g.setColor(lastColor);
    }
  }

  private static final ImmInsets _sInsets = new ImmInsets(1, 1, 1, 1);
}
