/*
 * Paints each border onto a new black image, with an EwtButton subclass as its manager, and checks
 * insets and single pixels against the manager's colours and their brighter and darker shades. The
 * manager appends "repaint" or "resize" to _notices whenever a border reports a change, so each
 * test compares the list a run of setters produced. Each notice test calls setBorderManager before
 * the setters it checks. Pixels still black are ones the border did not touch.
 */
package oracle.ewt.border;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import oracle.ewt.button.EwtButton;
import oracle.ewt.graphics.frame.FramePainter;
import oracle.ewt.graphics.frame.LoweredFramePainter;
import oracle.ewt.graphics.frame.RaisedFramePainter;
import oracle.ewt.graphics.separator.SeparatorPainter;

/**
 * Borders painted for an EwtButton as their manager.
 */
public class BordersTest
{
  @Test
  public void frameBorderTakesItsInsetsAndPaintsInTheManagersColours()
  {
    assertEquals(new Insets(3, 3, 3, 3),
                 new FrameBorder(3, _RAISED).getInsets());

    // In a 20 by 20 image with thickness 2, (1,1) lies on the raised frame's lit top-left edge,
    // (18,18) on its shaded bottom-right edge, and (10,10) inside the insets, where nothing is
    // painted.
    BufferedImage image = _paint(new FrameBorder(2, _RAISED), 20, 20);
    assertEquals(_BACKGROUND.brighter(), _pixel(image, 1, 1));
    assertEquals(_BACKGROUND.darker(), _pixel(image, 18, 18));
    assertEquals(Color.black, _pixel(image, 10, 10));

    // FlatFramePainter does not prefer the background, so its top strip comes out in the manager's
    // foreground.
    image = _paint(new FrameBorder(2, new FlatFramePainter(2)), 20, 20);
    assertEquals(_FOREGROUND, _pixel(image, 0, 0));
  }

  @Test
  public void dynamicFrameNotifiesRepaintOrResize()
  {
    DynamicFrame frame = new DynamicFrame(2, _RAISED);

    frame.setBorderManager(_manager);
    // Trace: thickness 2 equals the current one and reports nothing; 3 changes the insets, a
    // resize; the lowered painter keeps the same insets, a repaint; FlatFramePainter(2) makes the
    // top inset 5 instead of 3, a resize.
    frame.setThickness(2);
    frame.setThickness(3);
    frame.setFramePainter(LoweredFramePainter.getFramePainter());
    frame.setFramePainter(new FlatFramePainter(2));
    assertEquals(List.of("resize", "repaint", "resize"), _notices);
  }

  @Test
  public void marginIsEmptyAndResizesOnlyOnChange()
  {
    DynamicMargin margin = new DynamicMargin(1, 2, 3, 4);

    // Insets take the order top, left, bottom, right, and the margin paints nothing, so (0,0)
    // stays black.
    assertEquals(new Insets(1, 2, 3, 4), margin.getInsets());
    assertEquals(Color.black, _pixel(_paint(margin, 10, 10), 0, 0));

    margin.setBorderManager(_manager);
    // Setting the same insets reports nothing; changing only the right side reports one resize.
    margin.setInsets(1, 2, 3, 4);
    margin.setInsets(1, 2, 3, 5);
    assertEquals(List.of("resize"), _notices);
  }

  @Test
  public void separatorTakesAndPaintsTheSideItsOrientationNames()
  {
    SeparatorPainter painter = new SeparatorPainter();

    // Only the side that the orientation names gets the thickness; the other three sides are zero.
    assertEquals(new Insets(0, 0, 2, 0), new SeparatorBorder(
      2, painter, SeparatorBorder.ORIENTATION_BOTTOM).getInsets());
    assertEquals(new Insets(0, 3, 0, 0), new SeparatorBorder(
      3, painter, SeparatorBorder.ORIENTATION_LEFT).getInsets());

    // With bottom thickness 2 in a 10-pixel-high image, rows 8 and 9 take the foreground and row 7
    // stays black.
    BufferedImage image = _paint(new SeparatorBorder(
      2, painter, SeparatorBorder.ORIENTATION_BOTTOM), 10, 10);
    assertEquals(_FOREGROUND, _pixel(image, 5, 8));
    assertEquals(_FOREGROUND, _pixel(image, 5, 9));
    assertEquals(Color.black, _pixel(image, 5, 7));

    image = _paint(new SeparatorBorder(
      1, painter, SeparatorBorder.ORIENTATION_RIGHT), 10, 10);
    assertEquals(_FOREGROUND, _pixel(image, 9, 5));
    assertEquals(Color.black, _pixel(image, 8, 5));
  }

  @Test
  public void dynamicSeparatorNotifiesItsManager()
  {
    DynamicSeparator separator = new DynamicSeparator(
      2, new SeparatorPainter(), SeparatorBorder.ORIENTATION_TOP);

    separator.setBorderManager(_manager);
    // Trace: the same orientation reports nothing; left moves the inset to another side, a resize;
    // thickness 3, a resize; a plain painter keeps the size, a repaint; the anonymous painter's
    // thicknessToSize doubles 3 to 6, a resize.
    separator.setOrientation(SeparatorBorder.ORIENTATION_TOP);
    separator.setOrientation(SeparatorBorder.ORIENTATION_LEFT);
    separator.setThickness(3);
    separator.setSeparatorPainter(new SeparatorPainter());
    separator.setSeparatorPainter(new SeparatorPainter()
    {
      public int thicknessToSize(int thickness)
      {
        return (2 * thickness);
      }
    });
    assertEquals(List.of("resize", "resize", "repaint", "resize"), _notices);
  }

  @Test
  public void groupBoxMakesRoomForItsLabelAndFramesThroughIt()
  {
    GroupBoxBorder box = new GroupBoxBorder("Label", _RAISED, 2);

    // Without a manager there is no font to measure the label with, so all four insets equal the
    // thickness.
    assertEquals(new Insets(2, 2, 2, 2), box.getInsets());

    box.setBorderManager(_manager);
    FontMetrics fm = _manager.getFontMetrics(_manager.getFont());
    // Once attached, the top inset becomes the label's line height in the manager's font, in place
    // of the thickness.
    int height = fm.getMaxAscent() + fm.getMaxDescent() + fm.getLeading();
    assertEquals(new Insets(height, 2, 2, 2), box.getInsets());

    BufferedImage image = _paint(box, 100, 50);
    // The frame runs along the middle of the label's line: (1, height/2 + 1) is its lit edge,
    // while at the last column of the label span, which starts at x = 10, that row shows
    // background where the label breaks the frame.
    assertEquals(_BACKGROUND.brighter(), _pixel(image, 1, height / 2 + 1));
    assertEquals(_BACKGROUND, _pixel(image, 9 + fm.stringWidth("Label"),
                                     height / 2));
    boolean labelled = false;
    // Scans the label's columns on a row just above its baseline for any foreground pixel, since
    // which columns the glyphs cover depends on the font.
    for (int x = 10; x < 10 + fm.stringWidth("Label"); x++)
    {
      labelled |= _pixel(image, x, fm.getAscent() - 2).equals(_FOREGROUND);
    }
    assertTrue(labelled);

    _notices.clear();
    // Trace: a new label of the same height is a repaint; thickness 2 is unchanged and reports
    // nothing; 1 is a resize; the lowered painter is a repaint; FlatFramePainter(1) changes the
    // insets, a resize.
    box.setLabel("Other");
    box.setThickness(2);
    box.setThickness(1);
    box.setFramePainter(LoweredFramePainter.getFramePainter());
    box.setFramePainter(new FlatFramePainter(1));
    assertEquals(List.of("repaint", "resize", "repaint", "resize"),
                 _notices);
  }

  @Test
  public void nestedBordersAddInsetsAndPaintInside()
  {
    Border border = new FrameBorder(1, _RAISED, new MarginBorder(
      2, 2, 2, 2, new FrameBorder(1, LoweredFramePainter.getFramePainter())));

    // Insets add up from the outside in: frame 1, margin 2 and frame 1 give 4 on each side.
    assertEquals(new Insets(4, 4, 4, 4), border.getInsets());

    // (0,0) is the outer raised frame, (2,2) the unpainted margin, (3,3) the inner lowered frame's
    // shaded top-left, and (16,16), the last pixel inside 20 minus 4, its lit bottom-right.
    BufferedImage image = _paint(border, 20, 20);
    assertEquals(_BACKGROUND.brighter(), _pixel(image, 0, 0));
    assertEquals(Color.black, _pixel(image, 2, 2));
    assertEquals(_BACKGROUND.darker(), _pixel(image, 3, 3));
    assertEquals(_BACKGROUND.brighter(), _pixel(image, 16, 16));
  }

  private BufferedImage _paint(Border border, int width, int height)
  {
    BufferedImage image = new BufferedImage(width, height,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();

    border.paint(g, 0, 0, width, height, _manager);
    g.dispose();
    return (image);
  }

  /**
   * Color(int) keeps only the low 24 bits and makes the colour opaque, so the alpha byte that
   * getRGB returns does not upset comparisons with the constants.
   */
  private static Color _pixel(BufferedImage image, int x, int y)
  {
    return (new Color(image.getRGB(x, y)));
  }

  /**
   * Fills its insets in the foreground colour.
   */
  private static class FlatFramePainter extends FramePainter
  {
    FlatFramePainter(int extra)
    {
      _extra = extra;
    }

    public Insets thicknessToInsets(int thickness)
    {
      // The extra goes on the top inset only, so the insets change even when the thickness does
      // not.
      return (new Insets(thickness + _extra, thickness, thickness, thickness));
    }

    public boolean prefersBackground()
    {
      return (false);
    }

    public void paint(Graphics g, int x, int y, int w, int h, int thickness)
    {
      g.fillRect(x, y, w, thickness);
    }

    private int _extra;
  }

  private List<String> _notices = new ArrayList<String>();

  private EwtButton _manager = new EwtButton()
  {
    {
      setBackground(_BACKGROUND);
      setForeground(_FOREGROUND);
      setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
    }

    public void borderRepaintNotify()
    {
      _notices.add("repaint");
    }

    public void borderResizeNotify()
    {
      _notices.add("resize");
    }
  };

  private static final Color _BACKGROUND = new Color(100, 150, 200);
  private static final Color _FOREGROUND = new Color(10, 20, 30);
  private static final FramePainter _RAISED =
    RaisedFramePainter.getFramePainter();
}
