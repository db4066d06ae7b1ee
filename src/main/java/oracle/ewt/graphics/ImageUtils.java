/*
 * Creates filtered images and blocks until images load. createFilteredImage feeds an image's
 * source through an ImageFilter via the default Toolkit, then calls loadImage, which waits on a
 * MediaTracker bound to a shared Container that is never shown.
 */
package oracle.ewt.graphics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

/**
 * Image helpers.
 */
public final class ImageUtils
{
  private ImageUtils()
  {
  }

  /**
   * Returns the image passed through the filter, loaded.
   */
  public static Image createFilteredImage(Image image, ImageFilter filter)
  {
    Image filtered = Toolkit.getDefaultToolkit().createImage(
                       new FilteredImageSource(image.getSource(), filter));

    loadImage(filtered);

    return (filtered);
  }

  /**
   * Waits until the image is loaded.
   */
  public static void loadImage(Image image)
  {
    MediaTracker tracker = new MediaTracker(_sComponent);

    tracker.addImage(image, 0);
    try
    {
      tracker.waitForID(0);
    }
    catch (InterruptedException e)
    {
      // An interrupt ends the wait early, and the image may not be loaded; the flag is set again
      // so callers can still see it.
      Thread.currentThread().interrupt();
    }
  }

  private static final Component _sComponent = new Container();
}
