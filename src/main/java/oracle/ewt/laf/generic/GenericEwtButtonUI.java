package oracle.ewt.laf.generic;

import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.border.Border;
import oracle.ewt.border.FrameBorder;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.graphics.frame.LoweredFramePainter;
import oracle.ewt.graphics.frame.RaisedFramePainter;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

/**
 * An implementation of the EwtButtonUI interface.
 *
 * @see oracle.ewt.button.EwtButton
 */
public class GenericEwtButtonUI
  extends BasicComponentUI
  implements EwtButtonUI
{

  /**
   * Creates the look and feel implementation.
   */
  public GenericEwtButtonUI(LWComponent c)
  {
    super(c);
    // Each construction replaces the shared static borders, so every instance returns the borders
    // made by the latest constructor.
    _sUnpressedBorder = new FrameBorder(_DEFAULT_BORDER_THICKNESS,
                                        RaisedFramePainter.getFramePainter());
    _sPressedBorder = new FrameBorder(_DEFAULT_BORDER_THICKNESS,
                                      LoweredFramePainter.getFramePainter());
  }


  // -----------------------------------------------------------------------
  // --- Implementation of oracle.ewt.plaf.EwtButtonUI interface ---
  // -----------------------------------------------------------------------

  // from EwtButtonUI
  public Image createDisabledImage(LWComponent c, Image image)
  {
    // create filtered image generated from the current image
    return ImageUtils.createFilteredImage(image,
           getUIDefaults(c).getImageFilter(LookAndFeel.DISABLING_FILTER));
  }

  // from EwtButtonUI
  public Border getDisabledBorder(LWComponent c) 
  {
    // Disabled buttons reuse the raised unpressed border.
    return _sUnpressedBorder;
  }

  // from EwtButtonUI
  public Painter getFocusPainter(LWComponent c) 
  {
    // Created on first request and then shared by every button using this look and feel.
    if (_sFocusPainter == null)
    {
      // The 2-pixel insets accommodate the highlighted buttons border.  (NOTE:
      // if the border/insets change in lower code, then these numbers need to
      // correspond.)
      _sFocusPainter = 
        new FixedBorderPainter(new GenericFocusPainter(null), 0, 2, 0, 2); 
    }

    return _sFocusPainter;
  }

  // from EwtButtonUI
  public Painter getImagePainter(LWComponent c) 
  {
    // Built from the defaults of the first component asked, then returned to every later component
    // even if its defaults differ.
    if (_sImagePainter == null)
    {
      // get the default image painter
      UIDefaults defaults = getUIDefaults(c);
      _sImagePainter = 
        new AlignmentPainter(defaults.getPainter(LookAndFeel.IMAGE_PAINTER));
    }

    return _sImagePainter;
  }

  // from EwtButtonUI
  public Border getPressedBorder(LWComponent c)
  {
    return _sPressedBorder;
  }

  // from EwtButtonUI
  public Painter getTextPainter(LWComponent c) 
  {
    // Unlike the image painter, this is looked up from the component's own defaults on every call
    // and never cached.
    return getUIDefaults(c).getPainter(BasicLookAndFeel.DEFAULT_TEXT_PAINTER);
  }

  // from EwtButtonUI
  public Border getUnpressedBorder(LWComponent c) 
  {
    return _sUnpressedBorder;
  }


  // -----------------------------------------------------------------------
  // --- Private Members ---
  // -----------------------------------------------------------------------

  // Private namespace.
  
  // This is the default border thickness.
  private static final int _DEFAULT_BORDER_THICKNESS = 2;
  
  // These are the painters used by this EwtButton look and feel.
  private static Border _sPressedBorder;
  private static Border _sUnpressedBorder;
  private static Painter _sFocusPainter;
  private static Painter _sImagePainter;
  
}
