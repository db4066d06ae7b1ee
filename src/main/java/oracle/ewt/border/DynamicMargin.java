/*
 * A margin border whose insets can change after construction. setInsets compares the new values
 * with the current ones, stores them through the superclass only when at least one differs, and
 * then tells the attached BorderManager to resize.
 */
package oracle.ewt.border;

import java.awt.Insets;

/**
 * The Dynamic Border for a MarginBorder.
 */
public class DynamicMargin extends MarginBorder implements DynamicBorder
{
  public DynamicMargin(int top, int left, int bottom, int right)
  {
    this(top, left, bottom, right, null);
  }


  public DynamicMargin(int top, int left, int bottom, int right,
                      Border innerBorder) {
    super(top, left, bottom, right, innerBorder);
  }

  public final BorderManager getBorderManager()
  {
    return _bordermgr;
  }

  public final void setBorderManager(BorderManager parent)
  {
    _bordermgr = parent;
  }

  /**
   * Sets new margins and notifies the manager of a resize if they changed.
   */
  public void setInsets(int top, int left, int bottom, int right)
  {
    Insets insets = getBorderInsets();
    // Unchanged values return here without storing or notifying.
    if((insets.top != top) ||
       (insets.left != left) ||
       (insets.bottom != bottom) ||
       (insets.right != right))
    {
      super._setInsets(top, left, bottom, right);
      // The manager stays null until setBorderManager is called; until then, changes are stored
      // but no resize is announced.
      if( _bordermgr != null)
      {
        _bordermgr.borderResizeNotify();
      }
    }
  }

  private BorderManager _bordermgr;
}
