package oracle.ewt;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Shows components in a Frame as a caller does, and sends them input on
 * the event thread.
 */
public final class TestSupport
{
  private TestSupport()
  {
  }

  /**
   * Shows the component alone in a new Frame, at the bounds given.
   */
  public static Frame show(Component c, int width, int height)
  {
    // A one-slot array, since the lambda can set an element but not a local.
    Frame[] frame = new Frame[1];

    onEventThread(() ->
    {
      frame[0] = new Frame();
      // With no layout, the frame leaves the component at the bounds set below.
      frame[0].setLayout(null);
      frame[0].add(c);
      c.setBounds(0, 0, width, height);
      frame[0].setSize(width + 40, height + 40);
      frame[0].setVisible(true);
    });
    return (frame[0]);
  }

  /**
   * Runs each test, with its set-up, on the event thread, so that no paint
   * runs while the test changes a component.
   */
  public static TestRule eventThreadRule()
  {
    return ((base, description) -> new Statement()
    {
      public void evaluate() throws Throwable
      {
        // Holds what the test threw on the event thread, so it is rethrown here as itself rather
        // than wrapped by invokeAndWait.
        Throwable[] thrown = new Throwable[1];

        EventQueue.invokeAndWait(() ->
        {
          try
          {
            base.evaluate();
          }
          catch (Throwable t)
          {
            thrown[0] = t;
          }
        });
        if (thrown[0] != null)
        {
          throw thrown[0];
        }
      }
    });
  }

  public static void onEventThread(Runnable r)
  {
    try
    {
      // invokeAndWait throws when called on the event thread, as it is under eventThreadRule, so r
      // runs at once there.
      if (EventQueue.isDispatchThread())
      {
        r.run();
      }
      else
      {
        EventQueue.invokeAndWait(r);
      }
    }
    catch (Exception e)
    {
      // This also wraps what invokeAndWait throws, so a failure inside r reaches the caller
      // wrapped twice.
      throw new RuntimeException(e);
    }
  }

  /**
   * Sends a button-1 mouse event, with the modifiers (old style masks).
   */
  public static void mouse(Component c, int id, int x, int y,
                           int modifiers, int clicks)
  {
    // Button 1 is always held, whatever modifiers are passed.
    onEventThread(() -> c.dispatchEvent(
      new MouseEvent(c, id, System.currentTimeMillis(),
                     InputEvent.BUTTON1_MASK | modifiers, x, y, clicks,
                     false, MouseEvent.BUTTON1)));
  }

  /**
   * Presses and releases button 1 at the point.
   */
  public static void click(Component c, int x, int y, int modifiers,
                           int clicks)
  {
    mouse(c, MouseEvent.MOUSE_PRESSED, x, y, modifiers, clicks);
    mouse(c, MouseEvent.MOUSE_RELEASED, x, y, modifiers, clicks);
  }

  public static void key(Component c, int id, int keyCode)
  {
    onEventThread(() -> c.dispatchEvent(
      new KeyEvent(c, id, System.currentTimeMillis(), 0, keyCode,
                   KeyEvent.CHAR_UNDEFINED)));
  }

  /**
   * Presses and releases the key.
   */
  public static void type(Component c, int keyCode)
  {
    key(c, KeyEvent.KEY_PRESSED, keyCode);
    key(c, KeyEvent.KEY_RELEASED, keyCode);
  }

  /**
   * Paints the component on an image of its size, cleared to its
   * background as AWT clears the screen under a lightweight component.
   */
  public static BufferedImage paint(Component c)
  {
    BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);

    onEventThread(() ->
    {
      Graphics g = image.getGraphics();

      // Without this, whatever the component leaves unpainted would stay black.
      g.setColor(c.getBackground());
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
      c.paint(g);
      g.dispose();
    });
    return (image);
  }

  /**
   * Waits until the component owns the focus.
   */
  public static void focus(Component c)
  {
    onEventThread(() -> c.requestFocus());
    // Gives up after 100 rounds of 20 ms, about 2 s, and returns even without focus.
    for (int i = 0; (i < 100) && !c.hasFocus(); i++)
    {
      // Lets queued focus events be dispatched before hasFocus is read again.
      onEventThread(() -> { });
      try
      {
        Thread.sleep(20);
      }
      catch (InterruptedException e)
      {
        throw new RuntimeException(e);
      }
    }
  }

  public static int rgb(BufferedImage image, int x, int y)
  {
    // Drops alpha, so results compare with 0xRRGGBB values.
    return (image.getRGB(x, y) & 0xffffff);
  }
}
