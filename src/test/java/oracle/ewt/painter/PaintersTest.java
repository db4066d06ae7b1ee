/*
 * Tests the border and header painters by painting into small RGB images and checking single
 * pixels against the colours they should hold. Border tests paint through _paint, which wraps an
 * EwtButton's paint context in a proxy that reports a fixed paint state. Header tests call the
 * painter directly, and _text turns the painted text into the bounds of its lit pixels. _pixel
 * reads any pixel back as a Color.
 */
package oracle.ewt.painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.image.BufferedImage;

import org.junit.Test;

import oracle.ewt.button.EwtButton;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.header.HeaderItemPainter;
import oracle.ewt.header.ImageHeaderItemPainter;
import oracle.ewt.header.TextHeaderItemPainter;

public class PaintersTest
{
  @Test
  public void buttonBorderPaintsRaisedOrPushedInAndFillsInside()
  {
    Painter border = ButtonBorder.getBorderPainter();

    assertEquals(new Dimension(4, 4), border.getPreferredSize(_context(0)));

    // In state 0 the top-left corner is expected one step brighter and the far corner (19, 19 of
    // the 20 by 20 image) two steps darker, with the middle left at the background.
    BufferedImage raised = _paint(border, 0);
    assertEquals(_BACKGROUND.brighter(), _pixel(raised, 0, 0));
    assertEquals(_BACKGROUND.darker().darker(), _pixel(raised, 19, 19));
    assertEquals(_BACKGROUND, _pixel(raised, 10, 10));

    BufferedImage pushed = _paint(border, 2);
    assertEquals(_BACKGROUND.darker().darker(), _pixel(pushed, 0, 0));
    assertEquals(_BACKGROUND, _pixel(pushed, 10, 10));
  }

  @Test
  public void popupButtonBorderPaintsAFrameOnlyWhenPressedOrRaised()
  {
    Painter border = PopupButtonBorder.getBorderPainter();

    // Only states 2 and 0x10 are expected to change the corner pixel; 0x11 and 0 leave it at the
    // background.
    assertEquals(_BACKGROUND.darker().darker(),
                 _pixel(_paint(border, 2), 0, 0));
    assertEquals(_BACKGROUND.brighter(), _pixel(_paint(border, 0x10), 0, 0));
    assertEquals(_BACKGROUND, _pixel(_paint(border, 0x11), 0, 0));
    assertEquals(_BACKGROUND, _pixel(_paint(border, 0), 0, 0));
  }

  @Test
  public void textHeaderJustifiesItsText()
  {
    HeaderItemPainter painter = TextHeaderItemPainter.getHeaderItemPainter();

    // The Appearance's last two arguments choose the justification; the tolerances of a few pixels
    // allow for font metrics, so the centred case only needs its middle near (50, 20).
    Rectangle left = _text(painter, 0, 0);
    assertTrue(left.toString(), left.x <= 2 && left.y <= 4);

    Rectangle bottomRight = _text(painter, 2, 2);
    assertTrue(bottomRight.toString(),
               bottomRight.x + bottomRight.width >= 97
               && bottomRight.y + bottomRight.height >= 34);

    Rectangle centred = _text(painter, 3, 1);
    assertTrue(centred.toString(),
               Math.abs(centred.x + centred.width / 2 - 50) <= 2
               && Math.abs(centred.y + centred.height / 2 - 20) <= 3);
  }

  @Test
  public void imageHeaderFillsCentresAndClipsItsImage()
  {
    HeaderItemPainter painter = ImageHeaderItemPainter.getHeaderItemPainter();
    // From the checks below, the first colour fills the cell when the last two paint arguments are
    // false and the second when they are true.
    Appearance ap = new Appearance(Color.white, Color.blue, 0, 0);
    BufferedImage image = new BufferedImage(60, 40,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();

    // A 10 by 10 image is centred in the 40 by 40 cell, so (20, 20) is red while (5, 5) and (30,
    // 30) keep the fill.
    painter.paint(g, 0, 0, 40, 40, _red(10), ap, false, false);
    assertEquals(Color.white, _pixel(image, 5, 5));
    assertEquals(Color.red, _pixel(image, 20, 20));
    assertEquals(Color.white, _pixel(image, 30, 30));

    painter.paint(g, 0, 0, 40, 40, _red(10), ap, true, true);
    assertEquals(Color.blue, _pixel(image, 5, 5));
    // The corner shows a frame drawn from the brighter system control colour.
    assertEquals(SystemColor.control.brighter(), _pixel(image, 0, 0));

    // An 80 by 80 image is clipped to the 40-wide cell, so x = 39 is red and x = 41, never painted
    // by any call, keeps the image's initial black.
    painter.paint(g, 0, 0, 40, 40, _red(80), ap, false, false);
    assertEquals(Color.red, _pixel(image, 39, 20));
    assertEquals(Color.black, _pixel(image, 41, 20));
  }

  /**
   * Paints "Hi" in a 100 x 40 cell and returns the bounds of its pixels.
   */
  private static Rectangle _text(HeaderItemPainter painter, int horizontal,
                                 int vertical)
  {
    // A new TYPE_INT_RGB image starts black, so any pixel that is not black was drawn by the
    // painter.
    BufferedImage image = new BufferedImage(100, 40,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    Rectangle bounds = null;

    g.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
    g.setColor(Color.white);
    painter.paint(g, 0, 0, 100, 40, "Hi",
                  new Appearance(null, null, horizontal, vertical),
                  false, false);
    for (int x = 0; x < 100; x++)
    {
      for (int y = 0; y < 40; y++)
      {
        // The mask drops the top byte and keeps only the colour bits.
        if ((image.getRGB(x, y) & 0xffffff) != 0)
        {
          Rectangle pixel = new Rectangle(x, y, 1, 1);

          bounds = (bounds == null) ? pixel : bounds.union(pixel);
        }
      }
    }
    return (bounds);
  }

  private static BufferedImage _red(int size)
  {
    BufferedImage image = new BufferedImage(size, size,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();

    g.setColor(Color.red);
    g.fillRect(0, 0, size, size);
    return (image);
  }

  private static BufferedImage _paint(Painter painter, int state)
  {
    BufferedImage image = new BufferedImage(20, 20,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();

    painter.paint(_context(state), g, 0, 0, 20, 20);
    g.dispose();
    return (image);
  }

  /**
   * A button's paint context in the given state.
   */
  private static PaintContext _context(int state)
  {
    EwtButton button = new EwtButton();

    button.setBackground(_BACKGROUND);
    // Everything but the paint state comes from the button's own context, so a painter sees the
    // button's background at whatever state the test asks for.
    return (new PaintContextProxy()
    {
      protected PaintContext getPaintContext()
      {
        return (button.getPaintContext());
      }

      public int getPaintState()
      {
        return (state);
      }
    });
  }

  private static Color _pixel(BufferedImage image, int x, int y)
  {
    return (new Color(image.getRGB(x, y)));
  }

  /**
   * Its brighter() and darker() results differ from it and from each other, so each border edge
   * can be told apart.
   */
  private static final Color _BACKGROUND = new Color(100, 150, 200);
}
