package oracle.ewt.painter;

/**
 * A painter that paints a border, and inside it, possibly another painter.
 */
public interface BorderPainter extends Painter
{
}
