package oracle.ewt.scrolling;

/**
 * Thrown when an Adjustable is attached twice, or detached when it was
 * never attached.
 */
public class ScrollableException extends Exception
{
  public ScrollableException()
  {
  }
}
