/*
 * Passes each PaintContext query through to the context returned by the subclass's
 * getPaintContext, so a subclass can override single queries and leave the rest to that context.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.ImageObserver;

/**
 * A PaintContext that forwards every call to another one.
 */
public abstract class PaintContextProxy implements PaintContext
{
  /**
   * Returns the context calls are forwarded to.
   */
  protected abstract PaintContext getPaintContext();

  public int getPaintState()
  {
    // getPaintContext is called again on every query, so a change in the returned context shows on
    // the next call.
    return (getPaintContext().getPaintState());
  }

  public Color getPaintBackground()
  {
    return (getPaintContext().getPaintBackground());
  }

  public Color getPaintForeground()
  {
    return (getPaintContext().getPaintForeground());
  }

  public Font getPaintFont()
  {
    return (getPaintContext().getPaintFont());
  }

  public ImageObserver getImageObserver()
  {
    return (getPaintContext().getImageObserver());
  }

  public Object getPaintData(Object key)
  {
    return (getPaintContext().getPaintData(key));
  }
}
