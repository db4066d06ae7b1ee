package oracle.ewt.plaf;

/**
 * The look and feel's delegate of a component.
 */
public interface ComponentUI
{
}
