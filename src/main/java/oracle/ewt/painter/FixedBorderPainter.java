package oracle.ewt.painter;

import oracle.ewt.util.ImmInsets;

/**
 * A border painter of fixed insets that paints nothing itself.
 */
public class FixedBorderPainter extends AbstractBorderPainter
{
  public FixedBorderPainter(Painter wrapped,
                            int top, int left, int bottom, int right)
  {
    super(wrapped);
    _insets = new ImmInsets(top, left, bottom, right);
  }

  public ImmInsets getOwnInsets(PaintContext pc)
  {
    return (_insets);
  }

  private ImmInsets _insets;
}
