/*
 * Registers the generic look and feel's defaults on top of the basic ones: its button UI class,
 * plus two two-pixel frame borders, raised for an unpressed button and lowered for a pressed one.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.UIDefaults;
import oracle.ewt.border.FrameBorder;
import oracle.ewt.graphics.frame.LoweredFramePainter;
import oracle.ewt.graphics.frame.RaisedFramePainter;
import oracle.ewt.laf.basic.BasicLookAndFeel;

/**
 * The generic look and feel, EWT's default: buttons in raised and lowered
 * frames.
 */
public class GenericLookAndFeel extends BasicLookAndFeel
{
  protected void initDefaults(UIDefaults defaults)
  {
    super.initDefaults(defaults);
    defaults.put("EwtButtonUI", GenericEwtButtonUI.class);
    defaults.put("Button Border",
                 new FrameBorder(2, RaisedFramePainter.getFramePainter()));
    defaults.put("Button Pressed Border",
                 new FrameBorder(2, LoweredFramePainter.getFramePainter()));
  }
}
