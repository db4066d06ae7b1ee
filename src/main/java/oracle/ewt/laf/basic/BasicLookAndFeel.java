package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.FillPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.TextPainter;

/**
 * The values that every look and feel shares: painters, colours, the
 * disabling filter and the tree's images.
 */
public abstract class BasicLookAndFeel extends LookAndFeel
{
  /** Painter of a single line of text. */
  public static final String DEFAULT_TEXT_PAINTER = "DefaultTextPainter";

  public synchronized UIDefaults getDefaults()
  {
    if (_defaults == null)
    {
      _defaults = new UIDefaults();
      initDefaults(_defaults);
    }
    return (_defaults);
  }

  /**
   * Puts the look and feel's values in its defaults; subclasses add theirs.
   */
  protected void initDefaults(UIDefaults defaults)
  {
    defaults.put(DEFAULT_TEXT_PAINTER, TextPainter.getPainter());
    defaults.put(IMAGE_PAINTER, ImagePainter.getPainter());
    defaults.put(BACKGROUND_PAINTER, FillPainter.getPainter());
    defaults.put(TEXT_TEXT, SystemColor.textText);
    defaults.put(TEXT_HIGHLIGHT, SystemColor.textHighlight);
    defaults.put(TEXT_HIGHLIGHT_TEXT, SystemColor.textHighlightText);
    defaults.put(SELECTED_FOCUS, SystemColor.textHighlightText);
    defaults.put(DISABLING_FILTER, new DisablingFilter());
    defaults.put("Tree.openImage", _createTreeImage(true));
    defaults.put("Tree.closedImage", _createTreeImage(false));
  }

  /**
   * Draws the tree's button image: a boxed plus, or a boxed minus.
   */
  private static Image _createTreeImage(boolean plus)
  {
    BufferedImage image = new BufferedImage(9, 9,
                                            BufferedImage.TYPE_INT_ARGB);
    Graphics g = image.getGraphics();

    g.setColor(Color.white);
    g.fillRect(0, 0, 9, 9);
    g.setColor(Color.gray);
    g.drawRect(0, 0, 8, 8);
    g.setColor(Color.black);
    g.drawLine(2, 4, 6, 4);
    if (plus)
    {
      g.drawLine(4, 2, 4, 6);
    }
    g.dispose();

    return (image);
  }

  /**
   * Greys an image and lightens it halfway to white.
   */
  private static class DisablingFilter extends RGBImageFilter
  {
    DisablingFilter()
    {
      canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int rgb)
    {
      int gray = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff))
                 / 3;

      gray = 255 - (255 - gray) / 2;

      return ((rgb & 0xff000000) | (gray << 16) | (gray << 8) | gray);
    }
  }

  private UIDefaults _defaults;
}
