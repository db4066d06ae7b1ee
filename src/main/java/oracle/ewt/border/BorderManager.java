package oracle.ewt.border;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * What a border paints for: it gives the colours and font, and hears when
 * the border must be repainted or changes size.
 */
public interface BorderManager
{
  public Color getBorderBackground();

  public Color getBorderForeground();

  public void borderRepaintNotify();

  public void borderResizeNotify();

  public Font getFont();

  public FontMetrics getFontMetrics(Font f);
}
