package oracle.ewt.border;

/**
 * A border that can change, and tells its BorderManager when it does.
 */
public interface DynamicBorder
{
  public BorderManager getBorderManager();

  public void setBorderManager(BorderManager mgr);
}
