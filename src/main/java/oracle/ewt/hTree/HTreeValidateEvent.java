/*
 * An HTreeEvent for one tree item that listeners can cancel by calling cancel.
 */
package oracle.ewt.hTree;

import oracle.ewt.event.Cancelable;

final class HTreeValidateEvent extends HTreeEvent implements Cancelable
{
  public HTreeValidateEvent(
    Object     source,
    int        id,
    HTreeItem item)
  {
    super(source, id, item);
  }


  public void cancel()
  {
    _cancel = true;
  }

  public boolean isCancelled()
  {
    return _cancel;
  }

  /**
   * Starts false; cancel sets it and nothing here resets it.
   */
  private boolean _cancel;
}
