package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.ImageObserver;

/**
 * What a Painter paints with: state, colours, font and data.
 */
public interface PaintContext
{
  /** Data key of the image to paint. */
  public static final Object IMAGE_KEY = "image";

  /** Data key of the label to paint. */
  public static final Object LABEL_KEY = "label";

  public static final int STATE_DISABLED = 1;
  public static final int STATE_FOCUSED  = 4;

  public int getPaintState();

  public Color getPaintBackground();

  public Color getPaintForeground();

  public Font getPaintFont();

  public ImageObserver getImageObserver();

  public Object getPaintData(Object key);
}
