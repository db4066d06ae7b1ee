/*
 * Typed lookups into a Hashtable of look-and-feel values. Each getter casts what is stored, so a
 * key holding another type throws ClassCastException, and a missing key gives null.
 */
package oracle.ewt;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

import oracle.ewt.painter.Painter;

/**
 * The values of a look and feel, by key.
 */
public class UIDefaults extends Hashtable
{
  public Color getColor(Object key)
  {
    return ((Color) get(key));
  }

  public Painter getPainter(Object key)
  {
    return ((Painter) get(key));
  }

  public Image getImage(Object key)
  {
    return ((Image) get(key));
  }

  public ImageFilter getImageFilter(Object key)
  {
    return ((ImageFilter) get(key));
  }
}
