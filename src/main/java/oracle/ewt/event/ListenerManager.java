package oracle.ewt.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/**
 * Keeps the listeners of one kind of event.
 */
public class ListenerManager
{
  public void addListener(EventListener listener)
  {
    _listeners.addElement(listener);
  }

  public void removeListener(EventListener listener)
  {
    _listeners.removeElement(listener);
  }

  /**
   * Returns a snapshot of the listeners, so that a listener may remove
   * itself while it is called, or null when there is none.
   */
  public Enumeration getListeners()
  {
    if (_listeners.isEmpty())
    {
      return (null);
    }

    return (((Vector) _listeners.clone()).elements());
  }

  private Vector _listeners = new Vector();
}
