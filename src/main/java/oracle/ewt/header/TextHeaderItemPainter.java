package oracle.ewt.header;

import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;

/**
 * The TextHeaderItemPainter is a HeaderItemPainter that paints text values.
 * Its values are expected to be strings.
 *
 * @see HeaderItemPainter
 */
public class TextHeaderItemPainter extends HeaderItemPainter
{

    protected TextHeaderItemPainter ()
    {
    }

    /**
     * Returns the global instance of the text header painter.
     */
    public static HeaderItemPainter getHeaderItemPainter()
    {
        if (_sPainter == null)
        {
            _sPainter = new TextHeaderItemPainter();
        }
        return _sPainter;
    }

    /**
     * Paint the item in its locations.
     */
    public void paint (Graphics g, int x, int y, int w, int h, Object value,
                       Appearance ap, boolean selected, boolean pressed)
    {
        // !!!! handle selected

        // draw border
        if (pressed)
        {
            drawRaised (g, x, y, w, h);
        }
        else
        {
            x++;
            y++;
            w--;
            h--;
        }

        if (value == null)
        {
            return;
        }

        String text = value.toString();
        int hjust = ap.getHorizontalJustify();
        int vjust = ap.getVerticalJustify();

        FontMetrics fm = g.getFontMetrics();

        int tx, ty;

        int sw = fm.stringWidth (text);

        switch (hjust)
        {
        case 2:
            // right
            tx = x + w - sw;
            break;

        case 3:
            // center
            int off = (w - sw) / 2;
            if (off > 0)
            {
                tx = off + x;
            }
            else
            {
                tx = x;
            }
            break;

        default:
            tx = x;
        }

        ty = y;

        // get text ascent and descent for sanity check of vertical justification
        // type.
        int fa = fm.getAscent();
        int fd = fm.getDescent();

        if (vjust == 0 || h < (fa + fd))
        {
             // top justify if that is set, or there is not
             // enough room to vertically position the text.
             ty += fa;
        }
        else if (vjust == 2)
        {
             // bottom justify
             ty += h - fd;
        }
        else
        {
             // center
             ty += (fa + h + fd) / 2 - fd;
        }

        g.drawString (text, tx, ty);
    }


    // the global text painter
    private static TextHeaderItemPainter _sPainter;

}
