package oracle.ewt.event;

/**
 * An event whose pending action a listener may cancel.
 */
public interface Cancelable
{
  public void cancel();

  public boolean isCancelled();
}
