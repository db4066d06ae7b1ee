package oracle.ewt.painter;

import oracle.ewt.graphics.frame.ArmedButtonFramePainter;
import oracle.ewt.graphics.frame.ButtonFramePainter;
import oracle.ewt.graphics.frame.FramePainter;

/**
 * Paints a button used to present a popup menu.
 * <P>
 * The frame is pushed in when the paint state has flag 2 set, raised when
 * flag 0x10 is set without flag 1, and not painted otherwise.
 *
 * @see ButtonBorder
*/
public class PopupButtonBorder extends ButtonBorder
{

    private static final FramePainter _raised = ButtonFramePainter.getFramePainter();
    private static final FramePainter _pressed = ArmedButtonFramePainter.getFramePainter();

    private static PopupButtonBorder _sBorder;

    protected PopupButtonBorder()
    {
    }

    /**
     * Returns the global instance of the PopupButtonBorder
     */
    public static BorderPainter getBorderPainter()
    {
        if (_sBorder == null)
        {
            _sBorder = new PopupButtonBorder();
        }
        return _sBorder;
    }

    protected FramePainter getFramePainter (PaintContext pc)
    {
        int ps = pc.getPaintState();

        if ((ps & 2) != 0)
        {
            return _pressed;
        }

        if ((ps & 0x10) != 0 && ((ps & 1) == 0))
        {
            return _raised;
        }

        return null;
    }

}
