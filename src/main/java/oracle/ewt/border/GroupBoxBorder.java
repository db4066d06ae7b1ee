package oracle.ewt.border;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.graphics.frame.FramePainter;

/**
 * Provide a frame border for a GroupBox. Takes a string, a frame painter and
 * a frame thickness. Automatically positions the label in the upper left
 * corner.
 */
public class GroupBoxBorder extends Border implements DynamicBorder
{
  /**
   * Constructor
   *
   * @param label An instance of String that is the label for the GroupBox.
   * @param framePainter The painter that draws the frame around the
   * groupbox.
   * @param thickness The thickness of the frame.
   */
  public GroupBoxBorder(
    String label,
    FramePainter framePainter,
    int thickness
    )
  {
    this(label, framePainter, thickness, null);
  }

  /**
   * Constructor
   *
   * @param label An instance of String that is the label for the GroupBox.
   * @param framePainter The painter that draws the frame around the
   * groupbox.
   * @param thickness The thickness of the frame.
   * @param innerBorder The wrapped border.
   */
  public GroupBoxBorder(
    String label,
    FramePainter framePainter,
    int thickness,
    Border innerBorder
    )
  {
    super(innerBorder);
    _label = label;
    _framePainter = framePainter;
    _thickness = thickness;
  }

  /**
   * Returns an Insets instance enough to hold the thickness of
   * the border and the label
   */
  protected Insets getBorderInsets()
  {
    int labelHeight = 0;
    Font font = this.getFont();

    // if we know what font is used and our manager is set, compute the
    // label height
    if (font != null && _bordermgr != null)
    {
      FontMetrics fm = _bordermgr.getFontMetrics(font);
      labelHeight = fm.getMaxAscent() + fm.getMaxDescent() +
                    fm.getLeading();
    }

    // create the insets and adjust the top spacing if necessary
    // to make room for the label
    Insets insets = _framePainter.thicknessToInsets(_thickness);
    if (labelHeight > insets.top)
    {
      insets.top = labelHeight;
    }

    // return the adjusted insets
    return insets;
  }

  /**
   * Returns the parent BorderManager, if any.
   */
  public final BorderManager getBorderManager()
  {
    return _bordermgr;
  }

  /**
   * Returns the manager's font, notifying the manager of a resize
   * whenever that font changes.
   */
  protected Font getFont()
  {
    if (_bordermgr == null)
    {
      return null;
    }

    Font font = _bordermgr.getFont();
    if (font != null && font != _font)
    {
      _font = font;
      _bordermgr.borderResizeNotify();
    }
    return _font;
  }

  /**
   * Returns the Frame painter.
   * @return frame painter
   */
  public final FramePainter getFramePainter()
  {
    return _framePainter;
  }

  /**
   * Gets the label for the Group Box
   *
   * @return A string that is the label for the group box.
   */
  public final String getLabel()
  {
    return _label;
  }

  /**
   * Returns the Frame thickness.
   * @return thickness
   */
  public final int getThickness()
  {
    return _thickness;
  }

  /**
   * Internal method for painting the border.
   *
   * @param g The graphics context to paint with.
   * @param x The top left x coordinate of the border.
   * @param y The top left y coordinate of the border.
   * @param width The width of the area to paint the border in.
   * @param height The height of the area to paint the border in.
   * @param bm The border manager requiring the border be painted.
   */
  protected void paintBorder(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    BorderManager bm
    )
  {
    // get the font science we'll need to know how much to
    // offset the frame so that is draws through the middle
    // of our tallest font that we'll encounter (e.g. the one
    // we've been given)
    Font font = this.getFont();
    FontMetrics fm = g.getFontMetrics(font);
    int fontHeight = fm.getMaxAscent() + fm.getMaxDescent() +
                     fm.getLeading();

    g.setColor(_framePainter.prefersBackground() ?
               bm.getBorderBackground() :
               bm.getBorderForeground());

    // paint the frame 1/2 of the height of the current font down so
    // that it'll pass through the middle of the label
    _framePainter.paint(g, x, y + fontHeight / 2, width, height - fontHeight / 2,
                       _thickness);

    // erase the background where the label will be drawn, then
    // draw the label in the foreground color
    g.setColor(bm.getBorderBackground());
    g.fillRect(x + LABEL_INSET, y, fm.stringWidth(_label), fontHeight);

    g.setFont(font);
    g.setColor(bm.getBorderForeground());
    g.drawString(_label, x + LABEL_INSET, y + fm.getAscent());
  }

  /**
   * Specifies the parent of this border.  Only valid for DynamicBorders.
   *
   * This method is defined as final to reduce runtime method-dispatch
   * overhead; setBorderManager() is called by boring code, like
   * BorderManager.setBorder(), that shouldn't have to worry about
   * side-effects.
   */
  public final void setBorderManager(BorderManager mgr)
  {
    _bordermgr = mgr;
  }

  /**
   * Sets a new frame painter.
   */
  public final void setFramePainter(FramePainter framePainter)
  {
    FramePainter old = getFramePainter();

    if(framePainter != old)
    {
      _framePainter = framePainter;
      if( _bordermgr != null )
      {
        int      thickness = getThickness();
        Insets      oi = old.thicknessToInsets(thickness);
        Insets      ni = framePainter.thicknessToInsets(thickness);

        if((oi.top == ni.top)
           && (oi.left == ni.left)
           && (oi.bottom == ni.bottom)
           && (oi.right == ni.right))
        {
          _bordermgr.borderRepaintNotify();
        }
        else
        {
          _bordermgr.borderResizeNotify();
        }
      }
    }
  }

  /**
   * Sets the Label for the Group Box. The associated manager, if any,
   * gets a notify of a repaint.
   *
   * @param label A string containing the string to be used as the label.
   */
  public final void setLabel(String label)
  {
    _label = label;
    if(_bordermgr != null) {
      _bordermgr.borderRepaintNotify();
    }
  }

  /**
   * Sets a new frame thickness.
   */
  public final void setThickness(int thickness)
  {
    if( thickness != getThickness() )
    {
      _thickness = thickness;
      if( _bordermgr != null )
      {
        _bordermgr.borderResizeNotify();
      }
    }
  }

  // left insets offset from the left margin of the box
  private static final int LABEL_INSET   = 10;

  private BorderManager      _bordermgr;
  private Font              _font;
  private String            _label;
  private FramePainter      _framePainter;
  private int              _thickness;
}
