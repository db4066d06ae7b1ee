/*
 * Holds a header cell's normal and selected backgrounds and its horizontal and vertical
 * justification codes, all set only by the constructor and read back through getters.
 */
package oracle.ewt.graphics;

import java.awt.Color;

/**
 * What a header cell looks like: its backgrounds and the justification of
 * its value.
 */
public class Appearance
{
  public Appearance(Color background, Color selectBackground,
                    int horizontalJustify, int verticalJustify)
  {
    _background = background;
    _selectBackground = selectBackground;
    // The justification codes are stored as given, with no range check.
    _horizontalJustify = horizontalJustify;
    _verticalJustify = verticalJustify;
  }

  public Color getBackground()
  {
    return (_background);
  }

  public Color getSelectBackground()
  {
    return (_selectBackground);
  }

  public int getHorizontalJustify()
  {
    return (_horizontalJustify);
  }

  public int getVerticalJustify()
  {
    return (_verticalJustify);
  }

  private Color _background;
  private Color _selectBackground;
  private int _horizontalJustify;
  private int _verticalJustify;
}
