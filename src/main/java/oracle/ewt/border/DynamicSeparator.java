/*
 * A separator border that can be attached to a BorderManager and tells it when a setter changes
 * how it looks. A new orientation or thickness always triggers a resize notify; a new painter
 * triggers a resize only when its painted size at the current thickness differs, otherwise a
 * repaint. Setters given the current value do nothing, and with no manager set they only store the
 * value.
 */
package oracle.ewt.border;

import oracle.ewt.graphics.separator.SeparatorPainter;

/**
 * The Dynamic Border for a SeparatorBorder.
 */
public class DynamicSeparator extends SeparatorBorder implements DynamicBorder
{
  public DynamicSeparator(
    int thickness,
    SeparatorPainter separatorPainter,
    int orientation
    )
  {
    this(thickness, separatorPainter, orientation, null);
  }

  public DynamicSeparator(
    int thickness,
    SeparatorPainter separatorPainter,
    int orientation,
    Border innerBorder
    )
  {
    super(thickness, separatorPainter, orientation, innerBorder);
  }

  /**
   * Returns the parent BorderManager, if any.
   * @return the parent BorderManager
   */
  public final BorderManager getBorderManager()
  {
    return _bordermgr;
  }

  public void setBorderManager(BorderManager mgr)
  {
    _bordermgr = mgr;
  }

  public final void setOrientation(int orientation)
  {
    if(orientation != getOrientation())
    {
      super._setOrientation(orientation);
      if(_bordermgr != null)
      {
        _bordermgr.borderResizeNotify();
      }
    }
  }

  /**
   * Sets a new separator painter and notifies the manager with a resize if
   * the painted size changes, otherwise with a repaint.
   */
  public final void setSeparatorPainter(SeparatorPainter separatorPainter)
  {
    // Read before the store below, so the old painter's size can still be compared.
    SeparatorPainter old = getSeparatorPainter();

    if(separatorPainter != old)
    {
      super._setSeparatorPainter(separatorPainter);
      if( _bordermgr != null )
      {
        int thickness = getThickness();

        // Both painters are measured at the same thickness; if each returns 2, only a repaint is
        // sent.
        if(old.thicknessToSize(thickness) !=
           separatorPainter.thicknessToSize(thickness))
        {
          _bordermgr.borderResizeNotify();
        }
        else
        {
          _bordermgr.borderRepaintNotify();
        }
      }
    }
  }

  public final void setThickness(int thickness)
  {
    if( thickness != getThickness() )
    {
      super._setThickness(thickness);
      if( _bordermgr != null) {
        _bordermgr.borderResizeNotify();
      }
    }
  }

  private BorderManager _bordermgr;
}
