package oracle.ewt.thread;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs tasks after a delay on the scheduler's own daemon thread.
 */
public class TaskScheduler
{
  /**
   * Returns the scheduler shared by all of EWT.
   */
  public static synchronized TaskScheduler getDefaultTaskScheduler()
  {
    if (_sDefault == null)
    {
      _sDefault = new TaskScheduler();
    }
    return (_sDefault);
  }

  /**
   * Runs the task once after the delay, replacing a pending run of it.
   */
  public synchronized void schedule(final Task t, long delayMillis)
  {
    cancel(t);

    TimerTask run = new TimerTask()
    {
      public void run()
      {
        synchronized (TaskScheduler.this)
        {
          if (_pending.get(t) != this)
          {
            return;
          }
          _pending.remove(t);
        }
        t.runTask(new TaskEvent(TaskScheduler.this));
      }
    };

    _pending.put(t, run);
    _timer.schedule(run, delayMillis);
  }

  /**
   * Drops the pending run of the task, if any.
   */
  public synchronized void cancel(Task t)
  {
    TimerTask run = (TimerTask) _pending.remove(t);

    if (run != null)
    {
      run.cancel();
    }
  }

  private Timer _timer = new Timer("EWT TaskScheduler", true);
  private Hashtable _pending = new Hashtable();

  private static TaskScheduler _sDefault;
}
