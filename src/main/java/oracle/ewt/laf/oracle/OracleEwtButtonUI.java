package oracle.ewt.laf.oracle;

import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.border.Border;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

public class OracleEwtButtonUI extends OracleComponentUI
  implements EwtButtonUI
{

  /**
   * Creates the look and feel implementation.
   */
  public OracleEwtButtonUI(LWComponent c)
  {
    super(c);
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
    return _DISABLED_BORDER;
  }

  // from EwtButtonUI
  public Painter getFocusPainter(LWComponent c)
  {
    if (_sFocusPainter == null)
    {
      // The 2 pixel insets accommodate the highlighted button's
      // border.
      _sFocusPainter = 
        new FixedBorderPainter(
          new OracleFocusPainter(NullPainter.getPainter()),
          0, 2, 0, 2
        );
    }

    return _sFocusPainter;
  }

  // from EwtButtonUI
  public Painter getImagePainter(LWComponent c)
  {
    return OracleUIUtils.getAlignedImagePainter();
  }
    
  // from EwtButtonUI
  public Border getPressedBorder(LWComponent c)
  {
    return _PRESSED_BORDER;
  }
        
  // from EwtButtonUI
  public Painter getTextPainter(LWComponent c) 
  {
    return OracleUIUtils.getSingleLineTextPainter();
  }

  // from EwtButtonUI
  public Border getUnpressedBorder(LWComponent c) 
  {
    return _UNPRESSED_BORDER;
  }

  
  // -----------------------------------------------------------------------
  // --- Private Members ---
  // -----------------------------------------------------------------------

  // Private namespace.
  
  // The default border thickness
  private static final int _DEFAULT_BORDER_THICKNESS = 2;
  
  // Border painters used by this EwtButton look and feel
  // (styles: 1 pressed, 0 unpressed, 2 disabled).
  private static final Border _PRESSED_BORDER = 
    new OracleButtonBorder(1);
  private static final Border _UNPRESSED_BORDER = 
    new OracleButtonBorder(0);
  private static final Border _DISABLED_BORDER = 
    new OracleButtonBorder(2);

  // Focus painter used by this EwtButton look and feel.
  private static Painter _sFocusPainter;
}
