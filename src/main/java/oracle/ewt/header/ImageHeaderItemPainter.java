/*
 * Paints an Image value in a header cell. It fills the cell with the appearance's selected or
 * normal background, and draws a raised border when pressed. It then centers the image and shrinks
 * its drawn size to fit the cell. One lazily created instance is shared, and it acts as its own
 * image observer. The caller's graphics color is put back before each return.
 */
package oracle.ewt.header;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import oracle.ewt.graphics.Appearance;

/**
 * A HeaderItemPainter that paints an image in the cell.
 *
 * @see HeaderItemPainter
 */
public class ImageHeaderItemPainter extends HeaderItemPainter
                                          implements ImageObserver
{

    protected ImageHeaderItemPainter ()
    {
    }

    /**
     * Returns the global instance of the ImageHeaderItemPainter.
     */
    public static HeaderItemPainter getHeaderItemPainter()
    {
        if (_sPainter == null)
        {
            _sPainter = new ImageHeaderItemPainter();
        }
        return _sPainter;
    }

    /**
     * From ImageObserver.
     */
    public boolean imageUpdate (Image image, int flags, int x, int y, 
                                int w, int h)
    {
        // Returning true tells the image loader that more updates are wanted; no repaint is
        // triggered here.
        return true;
    }

    /**
     * Paint the item in its location.
     */
    public void paint (Graphics g, int x, int y, int w, int h, Object value,
                       Appearance ap, boolean selected, boolean pressed)
    {
        // fill in background
        Color lastColor = g.getColor();
        if (selected)
        {
            g.setColor (ap.getSelectBackground());
            g.fillRect (x, y, w, h);
        }
        else
        {
            g.setColor (ap.getBackground());
            g.fillRect (x, y, w, h);
        }

        //draw border
        if (pressed)
        {
            drawRaised (g, x, y, w, h);
        }
        else
        {
            // With no border drawn, the image area starts one pixel in from the top-left and is
            // one pixel narrower and shorter.
            x++;
            y++;
            w--;
            h--;
        }

        // draw image
        if (value == null)
        {
            g.setColor (lastColor);
            return;
        }

        Image image = (Image)value;

        int ih = image.getHeight(this);
        // A size of -1 means it is not known yet, so nothing is drawn; loading goes on with this
        // painter as observer.
        if (ih == -1)
        {
            g.setColor (lastColor);
            return;
        }

        int iw = image.getWidth(this);
        if (iw == -1)
        {
            g.setColor (lastColor);
            return;
        }

        // For example, w 50 and iw 20 give ix = x + 15; an image wider than the cell starts at x.
        int ix = x + (w - iw) / 2;
        if (ix < x)
        {
            ix = x;
        }

        int iy = y + (h - ih) / 2;
        if (iy < y)
        {
            iy = y;
        }

        // An image that still overruns the right edge gets a smaller width, so drawImage scales it
        // down into the cell.
        if (ix + iw > x + w)
        {
            iw = x + w - ix;
        }

        if (iy + ih > y + h)
        {
            ih = y + h - iy;
        }

        //!!!! respect justification

        g.drawImage (image, ix, iy, iw, ih, ap.getBackground(), this);
        g.setColor (lastColor);
    }


    // global image header item painter
    private static ImageHeaderItemPainter _sPainter;
}
