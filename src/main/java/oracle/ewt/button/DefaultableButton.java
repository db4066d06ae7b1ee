package oracle.ewt.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * EwtButton that can handle operating as a dialog's default button.
 */
public class DefaultableButton extends EwtButton
{

  // ---------------------------------------------------------------------
  // ---    CONSTRUCTORS
  // ---------------------------------------------------------------------

  public DefaultableButton(String label)
  {
    super(label);
  }

  public DefaultableButton(ButtonContent content)
  {
    super(content);
  }

  /**
   * Return the minimum size for this button.
   */
  public Dimension getMinimumSize()
  {
    Dimension minimumSize = super.getMinimumSize();

    minimumSize.width += (2 * _DEFAULT_RING_THICKNESS);
    minimumSize.height += (2 * _DEFAULT_RING_THICKNESS);

    return minimumSize;
  }

  protected Rectangle getPaintRectangle()
  {
    Rectangle paintRectangle = super.getPaintRectangle();

    if (isDefault())
    {
      paintRectangle.grow(-_DEFAULT_RING_THICKNESS,
                          -_DEFAULT_RING_THICKNESS);
    }

    return paintRectangle;
  }

  /**
   * Determine whether or not this button is the default button,
   * which typically means it draws with a default-button ring.
   * @see #setDefault
   */
  public boolean isDefault()
  {
    return (_default);
  }

  public void paintInterior(Graphics g)
  {
    Dimension size = getSize();

    if (isDefault())
    {
      // -- Paint default ring first --

      Color savedColor = g.getColor();

      g.setColor(SystemColor.controlDkShadow);
      g.drawRect(0,
                 0,
                 size.width - 1,
                 size.height - 1);
      g.setColor(savedColor);
    }

    super.paintInterior(g);
  }

  /**
   * Set whether or not this button is the default button,
   * typically causing it to paint with a "default button" ring.
   * @param b whether or not this button is the default button
   */
  public void setDefault(boolean b)
  {
    if (_default != b)
    {
      _default = b;

      repaint();
    }
  }

  // ---------------------------------------------------------------------
  // ---    DATA MEMBERS
  // ---------------------------------------------------------------------

  private boolean _default;

  // ---------------------------------------------------------------------
  // ---    DEFINES
  // ---------------------------------------------------------------------

  private static final int _DEFAULT_RING_THICKNESS = 1;
}
