package oracle.ewt.button;

import oracle.ewt.event.EwtEvent;

/**
 * Sent by a PulsingButton when it starts (2000) and ends (2001) pulsing.
 */
public class PulsingButtonEvent extends EwtEvent
{
  public PulsingButtonEvent(Object source, int id)
  {
    super(source, id);
  }
}
