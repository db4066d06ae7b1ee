package oracle.ewt.button;

import java.awt.Component;
import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

/**
 * ImageContent is button content that displays a supplied image.
 * The scaling property controls whether the image scales to fit
 * the button content's bounds.
 */
public class ImageContent extends AbstractPainterContent
{
  public ImageContent()
  {
    this(null);
  }

  public ImageContent(Image image)
  {
    _image = image;
  }

  /**
   * Return the disabled version of our current image.
   * The disabled image is obtained from the button UI and
   * is generated only when needed and only once for an
   * image.  Hence, changing images will reset the protocol
   * for disabled images.
   */
  private Image _getDisabledImage()
  {
    // The disabled image is made once per image and cached until setImage replaces the image. With
    // no image this stays null.
    if (_disabledImage == null)
    {
      Image image = getImage();

      if (image != null)
      {
        // The parent is not checked here; getPaintData calls this only after finding a non-null
        // parent.
        LWComponent parent = getParent();
        EwtButtonUI ui = (EwtButtonUI) parent.getUI();

        _disabledImage = ui.createDisabledImage(parent, image);
      }
    }
    return (_disabledImage);
  }

  public Image getImage()
  {
    return (_image);
  }

  public Object getPaintData(Object key)
  {
    Object retValue = null;

    // A null key is treated as a request for the image.
    if ((key == null) || (key == PaintContext.IMAGE_KEY))
    {
      Component parent = getParent();

      if (parent != null)
      {
        if (parent.isEnabled())
        {
          retValue = getImage();
        }
        else
        {
          retValue = _getDisabledImage();
        }
      }
    }
    // Other keys, a missing parent or a missing image all fall back to the superclass data.
    if (retValue == null)
    {
      retValue = super.getPaintData(key);
    }
    return (retValue);
  }

  protected Painter getPainter()
  {
    LWComponent parent = getParent();

    if (parent != null)
    {
      // Scaling uses the look-and-feel's general image painter, otherwise the button UI supplies
      // one.
      if (isScaling())
        return (parent.getUIDefaults().getPainter(LookAndFeel.IMAGE_PAINTER));
      EwtButtonUI ui = (EwtButtonUI) parent.getUI();

      return (ui.getImagePainter(parent));
    }
    return (null);
  }

  public boolean isScaling()
  {
    return (_scaling);
  }

  public void setImage(Image image)
  {
    if (image != _image)
    {
      _image = image;
      // Dropping the cache makes the next disabled paint derive from the new image.
      _disabledImage = null;

      LWComponent parent = getParent();

      if (parent != null)
      {
        // A new image may change the preferred size, so the parent is relaid out, not just
        // repainted.
        parent.invalidate();
        parent.repaint();
      }
    }
  }

  public void setScaling(boolean scaling)
  {
    if (scaling != _scaling)
    {
      _scaling = scaling;

      Component parent = getParent();

      if (parent != null)
      {
        // Scaling changes only how the image is drawn, so a repaint is enough.
        parent.repaint();
      }
    }
  }

  private Image _image;
  private Image _disabledImage;
  private boolean _scaling;

}
