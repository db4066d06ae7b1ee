/*
 * Paints a button border: a two-pixel frame that looks pushed in or raised depending on the paint
 * state, with the area inside it filled with the context's background color. The caller's graphics
 * color is put back afterwards. One shared instance is created on first request, and its insets
 * are two pixels on every side.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.graphics.frame.ArmedButtonFramePainter;
import oracle.ewt.graphics.frame.ButtonFramePainter;
import oracle.ewt.graphics.frame.FramePainter;
import oracle.ewt.util.ImmInsets;

/**
 * Paints a button..
 * <P>
 * The frame is pushed in when the paint state has flag 2 set and raised
 * otherwise.
 *
 * @see PopupButtonBorder
*/
public class ButtonBorder extends AbstractBorderPainter
{

    protected static final int BORDER_THICKNESS = 2;

    private static final FramePainter _raised = ButtonFramePainter.getFramePainter();
    private static final FramePainter _pressed = ArmedButtonFramePainter.getFramePainter();

    private static ButtonBorder _sBorder;
    private static ImmInsets _sInsets = new ImmInsets (BORDER_THICKNESS, BORDER_THICKNESS,
                                                       BORDER_THICKNESS, BORDER_THICKNESS);

    protected ButtonBorder()
    {
    }

    /**
     * Returns the global instance of the ButtonBorder
     */
    public static BorderPainter getBorderPainter()
    {
        if (_sBorder == null)
        {
            _sBorder = new ButtonBorder();
        }
        return _sBorder;
    }

    protected FramePainter getFramePainter (PaintContext pc)
    {
        // Tests the bit with value 2, so state 3 gives the pressed painter and state 1 the raised
        // one.
        return ((pc.getPaintState() & 2) != 0)? _pressed:_raised;
    }

    public void paint (Graphics g, int x, int y, int wd, int ht, PaintContext pc)
    {
        FramePainter framePainter = getFramePainter (pc);
        Color lastColor = g.getColor();
        Color background = pc.getPaintBackground();

        if (framePainter != null)
        {
            if (framePainter.prefersBackground())
                g.setColor (background);

            framePainter.paint (g, x, y, wd, ht, BORDER_THICKNESS);

            // remove border. Now paint background.
            x += BORDER_THICKNESS;
            y += BORDER_THICKNESS;
            // Both edges are removed, so a 20-pixel-wide area leaves a 16-pixel-wide interior
            // fill.
            wd -= 2 * BORDER_THICKNESS;
            ht -= 2 * BORDER_THICKNESS;
        }

        // If a subclass returns no frame painter, the whole rectangle is filled instead.
        g.setColor (background);
        g.fillRect (x, y, wd, ht);

        // Restores the caller's color so painting leaves the graphics color unchanged.
        g.setColor (lastColor);
    }

    public ImmInsets getOwnInsets(PaintContext pc)
    {
        return _sInsets;
    }

    public boolean isBorderTransparent(PaintContext pc)
    {
        return false;
    }

}
