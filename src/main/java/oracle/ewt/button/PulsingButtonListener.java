package oracle.ewt.button;

import java.util.EventListener;

/**
 * Hears when a PulsingButton starts and ends pulsing.
 */
public interface PulsingButtonListener extends EventListener
{
  /**
   * Sent when pulsing starts; pulseEndPulsing follows when it ends.
   */
  public void pulseStartPulsing(PulsingButtonEvent e);

  public void pulseEndPulsing(PulsingButtonEvent e);
}
