package oracle.ewt.event;

import java.awt.AWTEvent;

/**
 * Base class of the events that EWT components send.
 */
public class EwtEvent extends AWTEvent
{
  public EwtEvent(Object source, int id)
  {
    super(source, id);
  }
}
