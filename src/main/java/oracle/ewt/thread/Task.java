package oracle.ewt.thread;

/**
 * Work that a TaskScheduler runs.
 */
public interface Task
{
  public void runTask(TaskEvent te);
}
