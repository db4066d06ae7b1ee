/*
 * Holds a button's text, hands it out as label paint data and paints it with the text painter of
 * the parent's button UI; a change in value while the parent is showing triggers relayout and
 * repaint.
 */
package oracle.ewt.button;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

public class TextContent extends AbstractPainterContent
{
  public TextContent()
  {
    this(null);
  }

  public TextContent(String text)
  {
    _text = text;
  }

  public Object getPaintData(Object key)
  {
    // A null key also yields the text.
    if ((key == null) || (key == PaintContext.LABEL_KEY))
    {
      return (getText());
    }
    return (super.getPaintData(key));
  }

  protected Painter getPainter()
  {
    LWComponent parent = getParent();

    if (parent != null)
    {
      EwtButtonUI ui = (EwtButtonUI) parent.getUI();

      return (ui.getTextPainter(parent));
    }
    return (null);
  }

  public String getText()
  {
    return (_text);
  }

  public void setText(String text)
  {
    String oldText = getText();

    if (oldText == text) return;

    // Stored before the equality check, so getText returns the caller's instance even when the
    // text is equal.
    _text = text;
    if ((oldText != null) && (oldText.equals(text)))
    {
      // -- Text the same, just diff string instance --

      return;
    }

    LWComponent parent = getParent();

    if ((parent != null) && parent.isShowing())
    {
      // -- Force a relayout --

      parent.invalidate();
      parent.repaint();
    }
  }

  private String _text;
}
