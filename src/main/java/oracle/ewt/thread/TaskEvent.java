package oracle.ewt.thread;

import java.util.EventObject;

/**
 * Passed to a Task when its scheduler runs it.
 */
public class TaskEvent extends EventObject
{
  public TaskEvent(Object source)
  {
    super(source);
  }
}
