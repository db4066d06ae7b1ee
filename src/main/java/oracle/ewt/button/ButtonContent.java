package oracle.ewt.button;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;

/**
 * What an EwtButton shows inside its border.
 */
public interface ButtonContent
{
  public Dimension getPreferredSize();

  public void paint(Graphics g, int x, int y, int width, int height);

  /**
   * Establish the button that holds the content.
   */
  public void setParent(LWComponent parent);
}
