package oracle.ewt.border;

import java.awt.Insets;

import oracle.ewt.graphics.frame.FramePainter;

/**
 * Basic Frame implementation.
 */
public class DynamicFrame extends FrameBorder implements DynamicBorder
{
  public DynamicFrame(
    int thickness,
    FramePainter framePainter
    )
  {
    this(thickness, framePainter, null);
  }

  public DynamicFrame(
    int thickness,
    FramePainter framePainter,
    Border innerBorder
    )
  {
    super(thickness, framePainter, innerBorder);
  }

  /**
   * Returns the parent BorderManager, if any.
   * @return the parent BorderManager
   */
  public final BorderManager getBorderManager()
  {
    return _bordermgr;
  }

  /**
   * Specifies the parent of this border.  Only valid for DynamicBorders.
   */
  public void setBorderManager(BorderManager mgr)
  {
    _bordermgr = mgr;
  }

  /**
   * Sets a new frame painter and notifies the manager with a repaint if
   * the insets stay the same, otherwise with a resize.
   */
  public final void setFramePainter(
    FramePainter framePainter
    )
  {
    FramePainter old = getFramePainter();

    if(framePainter != old)
    {
      super._setFramePainter(framePainter);
      if( _bordermgr != null )
      {
        int       thickness = getThickness();
        Insets       oi = old.thicknessToInsets(thickness);
        Insets       ni = framePainter.thicknessToInsets(thickness);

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

  public final void setThickness(int thickness)
  {
    if( thickness != getThickness() )
    {
      super._setThickness(thickness);
      if( _bordermgr != null ) {
        _bordermgr.borderResizeNotify();
      }
    }
  }

  private BorderManager _bordermgr;
}
