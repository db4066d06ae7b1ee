/*
 * Drives buttons with synthetic mouse and key events and checks what reaches their action and
 * pulse listeners, whether they are armed, their sizes and their painted pixels. _show places a
 * button alone at 60 by 30 in a new frame and keeps that frame in _frame for dispose, which also
 * sets the look and feel back to null so a look set by one test does not reach the next. Listeners
 * append to _got, and assertions compare its whole contents, checking count and order together.
 */
package oracle.ewt.button;

import static oracle.ewt.TestSupport.click;
import static oracle.ewt.TestSupport.key;
import static oracle.ewt.TestSupport.mouse;
import static oracle.ewt.TestSupport.onEventThread;
import static oracle.ewt.TestSupport.paint;
import static oracle.ewt.TestSupport.rgb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.SystemColor;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import oracle.ewt.TestSupport;
import oracle.ewt.UIManager;
import oracle.ewt.border.FrameBorder;
import oracle.ewt.laf.generic.GenericEwtButtonUI;
import oracle.ewt.laf.oracle.OracleButtonBorder;
import oracle.ewt.laf.oracle.OracleEwtButtonUI;
import oracle.ewt.laf.oracle.OracleLookAndFeel;
import oracle.ewt.painter.PaintContext;

public class EwtButtonTest
{
  @After
  public void dispose()
  {
    // _frame stays null in tests that never show a button.
    if (_frame != null)
    {
      onEventThread(() -> _frame.dispose());
    }
    UIManager.setLookAndFeel(null);
  }

  @Test
  public void mousePushSendsOneActionToEveryListener()
  {
    EwtButton button = _show(new EwtButton("Push"));
    ActionListener[] first = new ActionListener[1];

    // -- Removing before any listener was added is harmless --
    button.removeActionListener(e -> _got.add("never"));

    // -- The first listener removes itself while it is called --
    first[0] = e ->
    {
      _got.add("first");
      button.removeActionListener(first[0]);
    };
    button.addActionListener(first[0]);
    button.addActionListener(e -> _got.add("second"));

    // The first listener removes itself while the action is being delivered, yet the second still
    // gets that same action; only the next click shows the first one gone.
    click(button, 10, 10, 0, 1);
    assertEquals(List.of("first", "second"), _got);

    click(button, 10, 10, 0, 1);
    assertEquals(List.of("first", "second", "second"), _got);
  }

  @Test
  public void draggingOutDisarmsAndReleasingOutsideSendsNothing()
  {
    EwtButton button = _show(new EwtButton("Push"));

    button.addActionListener(e -> _got.add("action"));
    mouse(button, MouseEvent.MOUSE_PRESSED, 10, 10, 0, 1);
    assertTrue(button.isArmed());

    // x = 100 is past the 60-pixel width, so the drag leaves the button and disarms it; dragging
    // back inside arms it again.
    mouse(button, MouseEvent.MOUSE_DRAGGED, 100, 10, 0, 1);
    assertFalse(button.isArmed());
    mouse(button, MouseEvent.MOUSE_DRAGGED, 10, 10, 0, 1);
    assertTrue(button.isArmed());

    mouse(button, MouseEvent.MOUSE_DRAGGED, 100, 10, 0, 1);
    // Released outside, the press ends disarmed and no action is sent.
    mouse(button, MouseEvent.MOUSE_RELEASED, 100, 10, 0, 1);
    assertFalse(button.isArmed());
    assertEquals(List.of(), _got);
  }

  @Test
  public void spaceOrEnterPushesAndMouseIsIgnoredMeanwhile()
  {
    EwtButton button = _show(new EwtButton("Push"));

    button.addActionListener(e -> _got.add("action"));
    key(button, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
    assertTrue(button.isArmed());
    // While space holds the button armed, a mouse click and a drag outside change nothing and send
    // nothing.
    click(button, 10, 10, 0, 1);
    mouse(button, MouseEvent.MOUSE_DRAGGED, 100, 10, 0, 1);
    assertTrue(button.isArmed());
    assertEquals(List.of(), _got);

    key(button, KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
    assertEquals(List.of("action"), _got);

    // Enter pushes as space does; A sends nothing, so _got gains only one entry.
    TestSupport.type(button, KeyEvent.VK_ENTER);
    TestSupport.type(button, KeyEvent.VK_A);
    assertEquals(List.of("action", "action"), _got);
  }

  @Test
  public void disabledButtonIgnoresInputAndGreysItsImage() throws Exception
  {
    UIManager.setLookAndFeel(new OracleLookAndFeel());
    EwtButton button = new EwtButton("Push");
    Robot robot = new Robot();

    button.setFocusable(false);
    _show(button);
    button.addActionListener(e -> _got.add("action"));
    // waitForIdle lets the frame finish showing before any event is sent and before the screen
    // pixel is read.
    robot.waitForIdle();
    mouse(button, MouseEvent.MOUSE_PRESSED, 10, 10, 0, 1);
    // Disabling in the middle of a press disarms the button.
    onEventThread(() -> button.setEnabled(false));
    assertFalse(button.isArmed());

    // -- On screen, the pressed border's inner ring is gone --
    robot.waitForIdle();
    Point at = button.getLocationOnScreen();
    // (1,15), on the left edge half way down, shows the background rather than a pressed border.
    assertEquals(button.getBackground().getRGB(),
                 robot.getPixelColor(at.x + 1, at.y + 15).getRGB());

    // Release, click and space are all ignored while the button is disabled.
    mouse(button, MouseEvent.MOUSE_RELEASED, 10, 10, 0, 1);
    click(button, 10, 10, 0, 1);
    TestSupport.type(button, KeyEvent.VK_SPACE);
    assertEquals(List.of(), _got);

    ImageContent content = new ImageContent(_image(Color.red, 10, 10));
    onEventThread(() -> button.setContent(content));
    // (30,15) is the middle of the 60 by 30 button, inside the image; equal red and blue bytes
    // that are not zero read as grey.
    int pixel = rgb(paint(button), 30, 15);
    assertTrue("grey", ((pixel >> 16) == (pixel & 0xff)) && (pixel != 0));
    // While disabled, the content hands the painter a different image object from the one it was
    // given.
    assertNotSame(content.getImage(),
                  content.getPaintData(PaintContext.IMAGE_KEY));

    onEventThread(() -> button.setEnabled(true));
    // Enabled again, the original red is painted and a click sends its action.
    assertEquals(0xff0000, rgb(paint(button), 30, 15));
    click(button, 10, 10, 0, 1);
    assertEquals(List.of("action"), _got);
  }

  @Test
  public void sizeIsContentPlusBorderPlusFocusMargins()
  {
    EwtButton button = new EwtButton(new ImageContent(
                                       _image(Color.red, 10, 12)));

    // Trace: 10 + 4 + 4 by 12 + 4 + 4; turning focusability off drops one of the fours on each
    // axis, as the last check shows.
    assertEquals(new Dimension(10 + 4 + 4, 12 + 4 + 4),
                 button.getPreferredSize());
    assertEquals(button.getPreferredSize(), button.getMinimumSize());

    button.setFocusable(false);
    assertEquals(new Dimension(10 + 4, 12 + 4), button.getMinimumSize());
  }

  @Test
  public void paintsBordersByStateTheCentredTextAndTheFocusRing()
  {
    EwtButton button = _show(new EwtButton("Push"));
    Color background = button.getBackground();
    int foreground = button.getForeground().getRGB() & 0xffffff;

    BufferedImage[] shot = new BufferedImage[1];
    boolean[] focused = new boolean[1];
    // Reading focus and painting in one event-thread run keeps the focus-ring check in step with
    // the image.
    onEventThread(() ->
    {
      focused[0] = button.hasFocus();
      shot[0] = paint(button);
    });
    BufferedImage image = shot[0];
    // Lit (0,0) and shaded (59,29) are the raised, unpressed border; (4,2) shows the foreground
    // focus ring only when the button had focus.
    assertEquals(background.brighter().getRGB() & 0xffffff, rgb(image, 0, 0));
    assertEquals(background.darker().getRGB() & 0xffffff, rgb(image, 59, 29));
    assertEquals(focused[0], rgb(image, 4, 2) == foreground);

    // -- The text is centred --
    int left = 60, right = 0;
    // Finds the leftmost and rightmost foreground pixels inside the border rows; their midpoint
    // must lie within 2 of 30, the centre of the 60-pixel width.
    for (int x = 0; x < 60; x++)
    {
      for (int y = 4; y < 26; y++)
      {
        if (rgb(image, x, y) == foreground)
        {
          left = Math.min(left, x);
          right = Math.max(right, x);
        }
      }
    }
    assertTrue(left + "-" + right, Math.abs((left + right) / 2 - 30) <= 2);

    // -- Pressed: the lowered border, and the focus ring --
    mouse(button, MouseEvent.MOUSE_PRESSED, 10, 10, 0, 1);
    TestSupport.focus(button);
    image = paint(button);
    // Pressed, (0,0) turns shaded for the lowered border, and with focus (4,2) is the foreground
    // ring.
    assertEquals(background.darker().getRGB() & 0xffffff, rgb(image, 0, 0));
    assertEquals(foreground, rgb(image, 4, 2));
  }

  @Test
  public void contentChangesResizeTheButtonAndScalingStretchesTheImage()
  {
    TextContent text = new TextContent("A");
    EwtButton textButton = _show(new EwtButton(text));
    int width = textButton.getPreferredSize().width;

    boolean[] valid = new boolean[1];
    // Changing the text and reading validity in one event-thread run shows the button invalidated
    // at once, before any layout could run.
    onEventThread(() ->
    {
      text.setText("A longer label");
      valid[0] = textButton.isValid();
    });
    assertTrue(textButton.getPreferredSize().width > width);
    assertFalse(valid[0]);

    ImageContent content = new ImageContent(_image(Color.red, 10, 10));
    EwtButton button = new EwtButton(content);

    // Added to the frame directly, since _show would replace _frame.
    onEventThread(() -> _frame.add(button));
    button.setBounds(0, 0, 60, 30);
    content.setImage(_image(Color.blue, 20, 10));
    // A 20 by 10 image plus 8 each way gives 28 by 18.
    assertEquals(new Dimension(28, 18), button.getPreferredSize());
    // Unscaled, the image keeps its own size and does not cover (6,6); with scaling it fills the
    // interior and does.
    assertNotEquals(0x0000ff, rgb(paint(button), 6, 6));

    content.setScaling(true);
    assertEquals(0x0000ff, rgb(paint(button), 6, 6));
  }

  @Test
  public void looksGiveTheirUIAndBorders()
  {
    // With no look set, a button gets the generic UI and a FrameBorder default; the Oracle look
    // swaps in its own UI and borders.
    assertTrue(new EwtButton("a").getUI() instanceof GenericEwtButtonUI);
    assertTrue(EwtButton.getDefaultBorder() instanceof FrameBorder);

    UIManager.setLookAndFeel(new OracleLookAndFeel());
    EwtButton button = _show(new EwtButton("a"));

    assertTrue(button.getUI() instanceof OracleEwtButtonUI);
    assertTrue(EwtButton.getDefaultBorder() instanceof OracleButtonBorder);
    assertTrue(EwtButton.getDefaultPressedBorder()
                 instanceof OracleButtonBorder);

    onEventThread(() -> button.setEnabled(false));
    // Disabled under the Oracle look, the outer pixel turns controlShadow.
    assertEquals(SystemColor.controlShadow.getRGB() & 0xffffff,
                 rgb(paint(button), 0, 0));
  }

  @Test
  public void defaultButtonDrawsTheRingAndInsetsTheRest()
  {
    DefaultableButton button = _show(new DefaultableButton("OK"));
    EwtButton plain = new EwtButton("OK");

    // With the same font the text sizes match, so the only difference is the default ring, one
    // pixel on each side, hence +2.
    plain.setFont(button.getFont());

    assertEquals(new Dimension(plain.getMinimumSize().width + 2,
                               plain.getMinimumSize().height + 2),
                 button.getMinimumSize());

    button.setDefault(true);
    BufferedImage image = paint(button);
    // As the default, (0,0) is the dark ring and the raised border starts one pixel in, at (1,1).
    assertEquals(SystemColor.controlDkShadow.getRGB() & 0xffffff,
                 rgb(image, 0, 0));
    assertEquals(button.getBackground().brighter().getRGB() & 0xffffff,
                 rgb(image, 1, 1));
  }

  @Test
  public void pulsesWhileArmedAndNeverAfterRelease() throws Exception
  {
    int[] pulses = new int[1];
    PulsingButton button = _show(new PulsingButton(new TextContent("Hold"),
                                                   () -> pulses[0]++));

    // 20 ms between pulses, so 200 ms of holding leaves room for at least three.
    button.setDelay(20);
    button.addPulsingButtonListener(new PulsingButtonListener()
    {
      public void pulseStartPulsing(PulsingButtonEvent e)
      {
        _got.add("start");
      }

      public void pulseEndPulsing(PulsingButtonEvent e)
      {
        _got.add("end");
      }
    });

    mouse(button, MouseEvent.MOUSE_PRESSED, 10, 10, 0, 1);
    // The press sends start and a first pulse before mouse returns.
    assertEquals(List.of("start"), _got);
    assertTrue(pulses[0] >= 1);
    Thread.sleep(200);
    assertTrue(pulses[0] >= 3);

    mouse(button, MouseEvent.MOUSE_RELEASED, 10, 10, 0, 1);
    assertEquals(List.of("start", "end"), _got);
    Thread.sleep(50);
    // The count is read 50 ms after release and must not grow over the next 150 ms, more than
    // seven delays.
    int released = pulses[0];
    Thread.sleep(150);
    assertEquals(released, pulses[0]);

    key(button, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
    // A space press gives exactly one pulse straight away, and its release sends a second start
    // and end pair.
    assertEquals(released + 1, pulses[0]);
    key(button, KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
    assertEquals(List.of("start", "end", "start", "end"), _got);
  }

  @Test
  public void simulatePushShowsThePressThenSendsOneAction()
  {
    List<Boolean> drawn = new ArrayList<Boolean>();
    EwtButton button = _show(new EwtButton("Push")
    {
      public void paintInterior(Graphics g)
      {
        // Records, on each paint, whether the button was drawn pressed; the action listener then
        // checks that some paint before the action showed the press.
        drawn.add(isDrawnPressed());
        super.paintInterior(g);
      }
    });

    button.addActionListener(e -> _got.add("action " + drawn.contains(true)));
    onEventThread(() -> button.simulatePush());
    assertEquals(List.of("action true"), _got);
    // simulatePush leaves the button disarmed once it has sent the action.
    assertFalse(button.isArmed());
  }

  private <T extends EwtButton> T _show(T button)
  {
    _frame = TestSupport.show(button, 60, 30);
    return (button);
  }

  private static Image _image(Color color, int width, int height)
  {
    // A solid-colour image, so any pixel it covers reads as that colour.
    BufferedImage image = new BufferedImage(width, height,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();

    g.setColor(color);
    g.fillRect(0, 0, width, height);
    g.dispose();
    return (image);
  }

  private Frame _frame;
  private List<String> _got = new ArrayList<String>();
}
