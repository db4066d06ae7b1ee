package oracle.ewt;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * A component that shows a scrollable canvas in its inner area, the
 * component less its insets.  Canvas point (cx, cy) shows at inner point
 * (cx + origin.x, cy + origin.y).  Subclasses lay the canvas out in
 * layoutCanvas and paint it in paintCanvasInterior; attached Adjustables
 * follow the canvas, and move it.
 */
public class EwtComponent extends LWComponent
{
  protected Rectangle getInnerBounds()
  {
    Insets insets = getInsets();
    Dimension size = getSize();

    return (new Rectangle(insets.left, insets.top,
                          size.width - (insets.left + insets.right),
                          size.height - (insets.top + insets.bottom)));
  }

  protected Dimension getInnerSize()
  {
    return (getInnerBounds().getSize());
  }

  protected Dimension convertInnerToOuterSize(int width, int height)
  {
    Insets insets = getInsets();

    return (new Dimension(width + insets.left + insets.right,
                          height + insets.top + insets.bottom));
  }

  /**
   * Lays the canvas out and returns its size.
   */
  protected Dimension layoutCanvas()
  {
    return (getCanvasSize());
  }

  protected Dimension getCanvasSize()
  {
    return (new Dimension(_canvasSize));
  }

  protected void setCanvasSize(int width, int height)
  {
    _canvasSize.setSize(width, height);
    updateAdjustables();
    repaint();
  }

  /**
   * Has the canvas laid out again before its next use or paint.
   */
  protected void invalidateCanvas()
  {
    _canvasValid = false;
    repaint();
  }

  public Point getCanvasOrigin()
  {
    return (new Point(_origin));
  }

  protected void setCanvasOrigin(int x, int y)
  {
    if ((x != _origin.x) || (y != _origin.y))
    {
      _origin.setLocation(x, y);
      updateAdjustables();
      repaint();
    }
  }

  protected Point convertOuterToCanvas(int x, int y)
  {
    Rectangle inner = getInnerBounds();

    return (new Point(x - inner.x - _origin.x, y - inner.y - _origin.y));
  }

  protected Point convertCanvasToOuter(int x, int y)
  {
    Rectangle inner = getInnerBounds();

    return (new Point(x + inner.x + _origin.x, y + inner.y + _origin.y));
  }

  protected void repaintCanvas(int x, int y, int width, int height)
  {
    Point pt = convertCanvasToOuter(x, y);

    repaint(pt.x, pt.y, width, height);
  }

  /**
   * Paints the canvas area now; while repaints are frozen, repaints it
   * later.
   */
  protected void paintImmediateCanvas(int x, int y, int width, int height)
  {
    if (_frozen > 0)
    {
      repaintCanvas(x, y, width, height);
      return;
    }

    Graphics g = getGraphics();

    if (g != null)
    {
      try
      {
        Point pt = convertCanvasToOuter(x, y);

        g.clipRect(pt.x, pt.y, width, height);
        paint(g);
      }
      finally
      {
        g.dispose();
      }
    }
  }

  protected void freezeRepaints()
  {
    _frozen++;
  }

  protected void unfreezeRepaints()
  {
    _frozen--;
  }

  /**
   * Sets the painter of the background.
   */
  protected void setFill(Painter fill)
  {
    _fill = fill;
    repaint();
  }

  /**
   * Lays the canvas out again once the component can be shown, as its
   * font is known then.
   */
  public void addNotify()
  {
    super.addNotify();
    invalidateCanvas();
  }

  /**
   * Brings an origin past the canvas's end back, and has the Adjustables
   * follow, as the view's size changes.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    if (_canvasValid)
    {
      _fitOrigin();
    }
  }

  /**
   * Lays out an invalid canvas, then the container.
   */
  public void validate()
  {
    _validateCanvas();
    super.validate();
  }

  /**
   * Paints the fill, then the canvas.
   */
  public void paintInterior(Graphics g)
  {
    _validateCanvas();

    Rectangle inner = getInnerBounds();

    if (_fill != null)
    {
      _fill.paint(getPaintContext(), g,
                  inner.x, inner.y, inner.width, inner.height);
    }

    Graphics cg = g.create();

    try
    {
      cg.clipRect(inner.x, inner.y, inner.width, inner.height);
      cg.translate(inner.x + _origin.x, inner.y + _origin.y);
      cg.setFont(getFont());
      cg.setColor(getForeground());
      paintCanvasInterior(cg);
    }
    finally
    {
      cg.dispose();
    }
  }

  /**
   * Paints the canvas, in canvas coordinates.
   */
  protected void paintCanvasInterior(Graphics g)
  {
  }

  public Adjustable getHAdjustable()
  {
    return (null);
  }

  public Adjustable getVAdjustable()
  {
    return (null);
  }

  protected int getHMaximum()
  {
    return (0);
  }

  protected int getHOffsetOfValue(int value)
  {
    return (0);
  }

  protected int getHValueOfOffset(int offset)
  {
    return (0);
  }

  protected int getVMaximum()
  {
    return (0);
  }

  protected int getVOffsetOfValue(int value)
  {
    return (0);
  }

  protected int getVValueOfOffset(int offset)
  {
    return (0);
  }

  private void _validateCanvas()
  {
    if (!_canvasValid)
    {
      _canvasValid = true;
      _canvasSize = layoutCanvas();
      _fitOrigin();
    }
  }

  /**
   * Brings an origin past the canvas's end back to show the end (the top
   * when the canvas fits), and has the Adjustables follow.
   */
  private void _fitOrigin()
  {
    Point end = _getEndOrigin();

    setCanvasOrigin(Math.max(_origin.x, end.x), Math.max(_origin.y, end.y));
    updateAdjustables();
  }

  /**
   * Returns the origin that shows the canvas's end; 0 where it fits.
   */
  private Point _getEndOrigin()
  {
    Dimension inner = getInnerSize();

    return (new Point(Math.min(0, inner.width - _canvasSize.width),
                      Math.min(0, inner.height - _canvasSize.height)));
  }

  /**
   * Has the attached Adjustables show the canvas's maximum and position;
   * their largest value shows the canvas's end.
   */
  protected void updateAdjustables()
  {
    Point end = _getEndOrigin();

    _updateAdjustable(getHAdjustable(), getHMaximum(),
                      getHValueOfOffset(_origin.x), getHValueOfOffset(end.x));
    _updateAdjustable(getVAdjustable(), getVMaximum(),
                      getVValueOfOffset(_origin.y), getVValueOfOffset(end.y));
  }

  private void _updateAdjustable(Adjustable adj, int maximum, int value,
                                 int last)
  {
    if (adj != null)
    {
      if (!_listened.contains(adj))
      {
        adj.addAdjustmentListener(_adjustmentHandler);
        _listened.addElement(adj);
      }
      adj.setMaximum(maximum);
      adj.setVisibleAmount(maximum - last);
      adj.setValue(value);
    }
  }

  /**
   * Moves the canvas when the user moves an attached Adjustable.
   */
  private class AdjustmentHandler implements AdjustmentListener
  {
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
      Adjustable adj = e.getAdjustable();

      if (adj == getHAdjustable())
      {
        setCanvasOrigin(getHOffsetOfValue(e.getValue()), _origin.y);
      }
      else if (adj == getVAdjustable())
      {
        setCanvasOrigin(_origin.x, getVOffsetOfValue(e.getValue()));
      }
    }
  }

  private Dimension _canvasSize = new Dimension();
  private boolean _canvasValid;
  private Point _origin = new Point();
  private Painter _fill;
  private int _frozen;
  private Vector _listened = new Vector();
  private AdjustmentListener _adjustmentHandler = new AdjustmentHandler();
}
