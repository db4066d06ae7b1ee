/*
 * Runs a supplied Runnable repeatedly while the button is armed, by overriding setArmed as the
 * hook. Arming fires a start event to listeners, runs the Runnable once at once and schedules a
 * PulseTask on the default TaskScheduler; each task run goes through handlePulse, which runs the
 * Runnable again and reschedules while _running stays true. Disarming fires an end event, clears
 * _running and cancels the task. The _running flag is shared with the scheduler's callbacks and
 * guarded by synchronizing on the button.
 */
package oracle.ewt.button;

import java.awt.AWTEvent;
import java.util.Enumeration;

import oracle.ewt.border.Border;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * PulsingButton is a specialized EwtButton that fires
 * a supplied Runnable continuously while the button is armed.
 */
public class PulsingButton extends EwtButton
{
  /**
   * Construct a new PulsingButton with the specified content
   * and continuous-firing Runnable.
   */
  public PulsingButton(ButtonContent content,
                       Runnable pulseRunnable)
  {
    super(content);

    _runnable = pulseRunnable;
  }

  /**
   * Construct a new PulsingButton with the specified content
   * and continuous-firing Runnable.
   */
  public PulsingButton(ButtonContent content,
                       Border unpressedBorder,
                       Border pressedBorder,
                       Runnable pulseRunnable)
  {
    super(content, unpressedBorder, pressedBorder);

    _runnable = pulseRunnable;
  }

  /**
   * This method is empty because the pulse code is called
   * explicitly.
   */
  public void activate()
  {
    // -- No-op --
  }

  public void addPulsingButtonListener(PulsingButtonListener l)
  {
    // The manager is created on first add and is separate from EwtButton's own action listener
    // list.
    if (_listeners == null)
    {
      _listeners = new ListenerManager();
    }
    _listeners.addListener(l);
  }

  public int getDelay()
  {
    return (_delay);
  }

  void handlePulse(TaskEvent te)
  {
    // The Runnable runs outside the lock; the lock then decides whether to reschedule, so a disarm
    // that cleared _running ends the chain after this pulse.
    _runnable.run();

    synchronized (this)
    {
      if (_running)
      {
        _scheduler.schedule(_task, getDelay());
      }
    }
  }

  protected void processEventImpl(AWTEvent evt)
  {
    if (evt instanceof PulsingButtonEvent)
    {
      processPulsingButtonEvent((PulsingButtonEvent) evt);
    }
    else
    {
      super.processEventImpl(evt);
    }
  }

  protected void processPulsingButtonEvent(PulsingButtonEvent evt)
  {
    ListenerManager mgr;

    mgr = _listeners;
    if (mgr != null)
    {
      Enumeration e;
  
      e = mgr.getListeners();
      if (e != null)
      {
        while (e.hasMoreElements())
        {
          PulsingButtonListener listener;

          listener = (PulsingButtonListener) e.nextElement();
          // 2000 and 2001 are the start and end IDs that setArmed passes in.
          switch (evt.getID())
          {
            // -- Start pulsing --
            case 2000:
              listener.pulseStartPulsing(evt);
              break;

            // -- End pulsing --
            case 2001:
              listener.pulseEndPulsing(evt);
              break;
          }
        }
      }
    }
  }

  public void removePulsingButtonListener(PulsingButtonListener l)
  {
    if (_listeners != null)
    {
      _listeners.removeListener(l);
    }
  }

  /**
   * When first armed, execute the entire pulse.
   */
  protected void setArmed(boolean isArmed)
  {
    // Events fire only on a real change, so repeated arming during a drag does not restart
    // pulsing.
    if (isArmed != isArmed())
    {
      super.setArmed(isArmed);

      // -- Fire pulsing button event (start or end pulsing) --

      int eventID = (isArmed)
                      ? 2000
                      : 2001;
      PulsingButtonEvent evt = new PulsingButtonEvent(this, eventID);

      processEvent(evt);

      // -- Activate infinite pulser if needed --

      if (isArmed)
      {
        synchronized (this)
        {
          _running = true;
          if (_task == null)
          {
            _task = new PulseTask();
          }
          // The first pulse runs at once and repeats follow every getDelay() ms; with the default
          // 200 that is about 0, 200, 400 ms while held.
          _runnable.run();
        }
        if (_running)
        {
          _scheduler.schedule(_task, getDelay());
        }
      }
      else
      {
        synchronized (this)
        {
          _running = false;
          _scheduler.cancel(_task);
        }
      }
    }
  }

  public void setDelay(int delay)
  {
    // Takes effect at the next reschedule, since each one reads getDelay().
    _delay = delay;
  }

  private class PulseTask implements Task
  {
    public void runTask(TaskEvent te)
    {
      handlePulse(te);
    }
  }

  private Runnable _runnable;
  private PulseTask _task;
  private TaskScheduler _scheduler = TaskScheduler.getDefaultTaskScheduler();
  private boolean _running;
  private int _delay = PULSE_DELAY;
  private ListenerManager _listeners;

  private static final int PULSE_DELAY = 200;
}
