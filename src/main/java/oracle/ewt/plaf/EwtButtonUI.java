package oracle.ewt.plaf;

import java.awt.Image;

import oracle.ewt.border.Border;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * The look and feel's delegate of an EwtButton: its borders and painters.
 */
public interface EwtButtonUI extends ComponentUI
{
  public Image createDisabledImage(LWComponent c, Image image);

  public Border getDisabledBorder(LWComponent c);

  public Painter getFocusPainter(LWComponent c);

  public Painter getImagePainter(LWComponent c);

  public Border getPressedBorder(LWComponent c);

  public Painter getTextPainter(LWComponent c);

  public Border getUnpressedBorder(LWComponent c);
}
