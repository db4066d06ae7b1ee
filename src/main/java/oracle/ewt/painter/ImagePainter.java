package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Paints the context's image scaled to fill its bounds.
 */
public class ImagePainter implements Painter
{
  protected ImagePainter()
  {
  }

  /**
   * Returns the global instance of the ImagePainter.
   */
  public static Painter getPainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new ImagePainter();
    }
    return (_sPainter);
  }

  /**
   * The image's own size; none while it is unknown.
   */
  public Dimension getPreferredSize(PaintContext pc)
  {
    Image image = (Image) pc.getPaintData(PaintContext.IMAGE_KEY);

    if (image == null)
    {
      return (new Dimension(0, 0));
    }

    ImageObserver observer = pc.getImageObserver();

    return (new Dimension(Math.max(0, image.getWidth(observer)),
                          Math.max(0, image.getHeight(observer))));
  }

  public void paint(PaintContext pc, Graphics g,
                    int x, int y, int width, int height)
  {
    Image image = (Image) pc.getPaintData(PaintContext.IMAGE_KEY);

    if (image != null)
    {
      g.drawImage(image, x, y, width, height, pc.getImageObserver());
    }
  }

  private static ImagePainter _sPainter;
}
