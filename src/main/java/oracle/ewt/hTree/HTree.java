package oracle.ewt.hTree;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.ewt.ColorScheme;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.util.Comparator;

/**
 * An <CODE>HTree</CODE> is a hierarchical, generic container.  HTree
 * is designed for use with text items.
 *
 * An HTree component can display a leaf or node of information.  Nodes
 * can be expanded or contracted through a defined API.  An HTree
 * has effective scroll bars on the high priority scroll direction.
 * The HTree will initially attempt to scroll using vertical
 * scroll bars, and when an item is encountered that is wider than
 * the displayed field, horizontal scroll bars will be displayed.
 *
 * HTree extends EwtComponent and therefore suports tool tips, help,
 * and editing APIs.
 */
public class HTree extends EwtComponent
{
  public static final int SHOW_LINES       = 1 << 0;
  public static final int SHOW_ROOTLINES   = 1 << 1;

  public static final int SHOW_BUTTONS     = 1 << 0;
  public static final int SHOW_ROOTBUTTONS = 1 << 1;


/**
 * Creates an empty HTree component.
 */
  public HTree()
  {
    _indentwidth = _DEFAULT_INDENTWIDTH;

    _nositems  = _DEFAULT_ITEMS_ON_SCREEN;
    _noslevels = _DEFAULT_LEVELS_ON_SCREEN;

    enableEvents(AWTEvent.FOCUS_EVENT_MASK |
                    AWTEvent.KEY_EVENT_MASK |
                    AWTEvent.MOUSE_EVENT_MASK);
  }


  /**
   * Orders the two ends by canvas y so the selection manager always gets the top item first,
   * whichever end the user started from. Both items must have been laid out for their locations to
   * mean anything.
   */
  private void _extendSelection(HTreeItem anchor, HTreeItem end)
  {
    HTreeItem  first, last;

      // Order the anchor and end items.
    if (anchor.getLocation().y < end.getLocation().y)
    {
      first = anchor;
      last  = end;
    }
    else
    {
      last  = anchor;
      first = end;
    }

    _selmgr.setRange(first, last);

    // Flushes pending drawing so the new range highlight shows at once.
    getToolkit().sync();
  }


  private int _getItemCount(HTreeItem item)
  {
    int  count = 1;

    if (item.getChildCount() > 0)
    {
      Enumeration  children;
      HTreeItem    child;

      children = getEnumeration(item);
      while (children.hasMoreElements())
      {
        child  = (HTreeItem)children.nextElement();
        count += child.getChildCount();
      }

      return count;
    }

    return count;
  }


  /**
   * Returns the deepest last descendant reachable through expanded nodes. For example, expanded A
   * whose last child B is expanded and whose last child C is collapsed gives C. Returns null when
   * the item is collapsed or has no children; it never returns the item itself.
   */
  private HTreeItem _getLastVisibleItem(HTreeItem item)
  {
    HTreeItem  last = null;

    if (item.isExpanded())
    {
      last = item.getLastChild();
    }

    if (last != null)
    {
      do
      {
        if (!(last.hasChildren() && last.isExpanded()))
        {
          break;
        }

        last = last.getLastChild();

      } while (true);
    }

    return last;
  }


  /**
   * Skips the item's displayed subtree and returns the first visible item after it.
   */
  private HTreeItem _getNextNonChildItem(HTreeItem item)
  {
    if (item.isExpanded() && item.hasChildren())
    {
      return getNextVisibleItem(_getLastVisibleItem(item));
    }

    return getNextVisibleItem(item);
  }


  /**
   * Horizontal scroll unit: the column width capped at the component width, so one step never
   * exceeds the view. For example, width 100 and column width 150 give 100.
   */
  private int _getPinnedColWidth()
  {
    int  pinwidth;

    pinwidth = getSize().width;
    if (pinwidth > _colwidth)
    {
      pinwidth = _colwidth;
    }

    return pinwidth;
  }


  /**
   * Whole rows that fit the inner height. For example, 170 / 18 gives 9. Returns 0 before any row
   * height is known, which avoids a division by zero.
   */
  private int _getRowsPerPage()
  {
    if (_rowheight == 0)
    {
      return 0;
    }

    return getInnerSize().height / _rowheight;
  }


  /**
   * A hidden item needs no work. A visible one pushes its new visibility down to its descendants
   * and forces the canvas to be laid out again.
   */
  private void _handleExpandCollapse(HTreeItem item, boolean expand)
  {
    if (!item.isVisible())
    {
      return;
    }

    _updateChildrenVisibility(item);
    invalidateCanvas();
  }


  private void _handleKeyboardAction(HTreeItem anchor, KeyEvent key,
                                     boolean inExpansionState)
  {
    HTreeItem  scrollto = null;

    switch (key.getKeyCode())
    {
      case  KeyEvent.VK_PAGE_DOWN:
        scrollto = _handlePageDown(anchor);
        break;

      case  KeyEvent.VK_PAGE_UP:
        scrollto = _handlePageUp(anchor);
        break;

      case  KeyEvent.VK_UP:
        {
          scrollto = getPreviousVisibleItem(anchor);
          break;
        }

      case  KeyEvent.VK_DOWN:
        {
          scrollto = getNextVisibleItem(anchor);
          break;
        }

      case  KeyEvent.VK_LEFT:
        scrollto = _handleLeft(anchor, inExpansionState);
        break;

      case  KeyEvent.VK_RIGHT:
        scrollto = _handleRight(anchor, inExpansionState);
        break;

      case  KeyEvent.VK_HOME:
        scrollto = getFirstVisibleItem();
        break;

      case  KeyEvent.VK_END:
        scrollto = getLastVisibleItem();
        break;

      default:
        break;

    } // of switch

    // The selection moves only when the target differs from the anchor, but the target is scrolled
    // into view either way. With a null anchor, UP starts from the last visible item and DOWN from
    // the first.
    if (scrollto != null)
    {
      if (scrollto != anchor)
      {
        _updateSelection(scrollto, key);
      }

      makeVisible(scrollto);
    }
  }


  /**
   * inExpansionState is the focused item's expanded state, taken before the item saw the key. An
   * expanded expandable item does not move. A top-level item returns its parent, which ends the
   * move there.
   */
  private HTreeItem _handleLeft(HTreeItem anchor, boolean inExpansionState)
  {
      // Move to the parent unless the anchor is expandable and expanded.
    if (anchor == null ||
           (anchor.isExpandable() && inExpansionState))
    {
      return null;
    }

    return anchor.getParent();
  }


  private void _handleMouseAction(MouseEvent event, HTreeItem anchor)
  {
    if (anchor != null)
    {
      Point  location;

        // Check that the mouse coordinates actually lie within the
        // selection bounds of the anchor item.  Otherwise set the anchor
        // null.
    location = convertOuterToCanvas(event.getX(), event.getY());
    if (!anchor.contains(location))
    {
      anchor = null;
    }
    }

    _updateSelection(anchor, event);

    if (anchor != null)
    {
        // Verify that the requested item is displayed in entirety.
      makeVisible(anchor);
    }
  }


  /**
   * Steps one row fewer than a page so the old bottom row stays visible. For example, 10 rows per
   * page gives 9 steps. A null anchor, or running off the end, lands on the last visible item.
   * With one row per page or fewer, the anchor itself is returned.
   */
  private HTreeItem _handlePageDown(HTreeItem anchor)
  {
    HTreeItem  scrollto = anchor;
    int        mcnt     = _getRowsPerPage() - 1;


    while (mcnt > 0 && scrollto != null)
    {
      scrollto = getNextVisibleItem(scrollto);
      mcnt--;
    }

    if (scrollto == null)
    {
      scrollto = getLastVisibleItem();
    }

    return scrollto;
  }


  /**
   * Mirrors _handlePageDown upward; running off the top lands on the first visible item.
   */
  private HTreeItem _handlePageUp(HTreeItem anchor)
  {
    HTreeItem  scrollto = anchor;
    int        mcnt     = _getRowsPerPage() - 1;


    while (mcnt > 0 && scrollto != null)
    {
      scrollto = getPreviousVisibleItem(scrollto);
      mcnt--;
    }

    if (scrollto == null)
    {
      scrollto = getFirstVisibleItem();
    }

    return scrollto;
  }


  private HTreeItem _handleRight(HTreeItem anchor, boolean inExpansionState)
  {
      // Move to the first child only when the anchor is expandable and
      // expanded.
    if (anchor == null ||
           (!anchor.isExpandable() || !inExpansionState))
    {
      return null;
    }

    return anchor.getFirstChild();
  }


  /**
   * Only expandable items get a button. Top-level items, which have no parent, follow
   * SHOW_ROOTBUTTONS; all others follow SHOW_BUTTONS.
   */
  private boolean _hasButton(HTreeItem item)
  {
    if (!item.isExpandable())
    {
      return false;
    }

    return ((item.getParent() == null) ?
               _showRootButtons() : _showButtons());
  }


  /**
   * Top-level items follow SHOW_ROOTLINES; all others follow SHOW_LINES.
   */
  private boolean _hasLines(HTreeItem item)
  {
    return ((item.getParent() == null) ?
               _showRootLines() : _showLines());
  }


  private void _initColumnWidth()
  {
    FontMetrics  metrics;
    Font         font = getFont();


    // Width stays 0 without a font or metrics. getHMaximum then reports 0 and horizontal scrolling
    // is disabled until a font is known.
    if (font == null ||
           (metrics = getFontMetrics(font)) == null)
    {
      _colwidth = 0;
    }
    else
    {
        // By default size the horizontal orientation to 15 characters.
    _colwidth = metrics.charWidth('M') * 15;
    }
  }


  private void _invalidateAll()
  {
    Enumeration  e;
    HTreeItem    item;

    e = getEnumeration(null);

    while (e.hasMoreElements())
    {
      item = (HTreeItem)e.nextElement();
      item._invalidate();
    }
  }


  /**
   * Drops only images that were never set explicitly, so the getters reload them from the new UI
   * defaults. Images set by the caller survive UI and color scheme changes.
   */
  private void _invalidateUI()
  {
    if (!_isExpandedImageSet)
    {
      _expandedImage = null;
    }

    if (!_isCollapsedImageSet)
    {
      _collapsedImage = null;
    }

    UIDefaults  defaults = getUIDefaults();

    setFill(defaults.getPainter(LookAndFeel.BACKGROUND_PAINTER));
    setForeground(defaults.getColor(LookAndFeel.TEXT_TEXT));
  }


  /**
   * Returns true if the specified inner bounds are visible.
   */
  private boolean _isVisible(int x, int y, int w, int h)
  {
    // The bounds are in canvas coordinates. They are moved to outer coordinates before being
    // tested against the inner bounds.
    Point      xlate = convertCanvasToOuter(x, y);
    Rectangle  outer = new Rectangle(xlate.x, xlate.y, w, h);
    Rectangle  inner = getInnerBounds();


    return (!outer.intersection(inner).isEmpty());
  }


/**
 * Notification from an HTreeItem to start editing.
 */
  void _itemEdit(HTreeItem item, Component editor)
  {
    // Only one editor may be active, so any running edit is cancelled first.
    HTreeItem  olditem = getEditItem();


    if (olditem != null)
    {
      olditem.cancelEdit();
    }

    // Scrolling and validating must come before reading locations, so the bounds below match the
    // current layout and scroll position.
    makeVisible(item);
    validate();

    Rectangle  eb = item.getEditBounds();
    Dimension  sz = getSize();
    Point      loc= item.getLocation();
    Point      offs = getCanvasOrigin();

    offs.translate(loc.x, loc.y);

    // The editor is added hidden and only shown once positioned, so it never appears at stale
    // bounds.
    editor.setVisible(false);
    add(editor);

    Point      pt = new Point(offs.x + eb.x, offs.y + eb.y);
    Dimension  ed = editor.getPreferredSize();


    // The editor is at least as large as the item's edit bounds in each direction.
    ed.width  = ((eb.width  > ed.width)  ? eb.width  : ed.width);
    ed.height = ((eb.height > ed.height) ? eb.height : ed.height);

    // Clipped at the component's right edge.
    if ((pt.x + ed.width) >= sz.width)
    {
        // Avoid requiring a horizontal scroller for edit width.
      ed.width = sz.width - pt.x;
    }

    // A taller editor is centred on the row. For example, edit height 16 and editor height 22 move
    // it up 3.
    if (ed.height > eb.height)
    {
      pt.y -= (ed.height - eb.height) / 2;
    }

    editor.setBounds(pt.x, pt.y, ed.width, ed.height);
    editor.setVisible(true);

    _edititem = item;
  }


/**
 * Notification from an HTreeItem to end editing.
 */
  void _itemEditCompleted(HTreeItem item, Component editor)
  {
    editor.setVisible(false);
    remove(editor);
    _edititem = null;
  }


/**
 * Notification from an HTreeItem to expand/collapse children.
 */
  void _itemExpansionChanged(HTreeItem item, boolean reveal,
                             boolean expand)
  {
    // With reveal, the tree is invalidated before _makeChildrenVisible validates, so the newly
    // shown children are laid out before scrolling.
    _handleExpandCollapse(item, expand);

    if (reveal)
    {
      invalidate();
      _makeChildrenVisible(item);
    }
  }


/**
 * Notification from an HTreeItem to repaint a region.
 */
  void _itemRepaint(HTreeItem item, int x, int y, int w, int h)
  {
    repaintCanvas(x, y, w, h);
  }


/**
 * Notification from an HTreeItem that its selection status has changed.
 */
  void _itemSelectionChanged(HTreeItem item, boolean select)
  {
    if (select)
    {
      _selmgr.addItem(item);
    }
    else
    {
      _selmgr.removeItem(item);
    }

      // Repaint the item if it is visible; otherwise, defer the repaint
      // until the changes are validated and the changed item is made
      // to be visible.
    if (item.isVisible())
    {
      _updateItem(item);
    }
  }


/**
 * Notification from an HTreeItem that its size has changed.
 */
  void _itemSizeChanged(HTreeItem item, int old_w, int old_h, int w, int h)
  {
      // Either resize the height of the item or resize the horizontal
      // bar (as appropriate).  If the item is not visible, ignore all
      // messages.
    if (!item.isVisible())
    {
      return;
    }

    if (old_h != h)
    {
        // The canvas height has been modified so we can no longer depend
        // on the current location of the items.
      invalidateCanvas();
    }

    else if (old_w != w)
    {
        // Only the width changed: widen the canvas if needed and repaint
        // the item's row.
      Dimension   canvas_sz = getCanvasSize();

      if (w > canvas_sz.width)
      {
        canvas_sz.width = w;
        setCanvasSize(canvas_sz.width, canvas_sz.height);
      }

      Point  loc = item.getLocation();
      int    wid = ((old_w > w) ? old_w : w);

      repaintCanvas(loc.x, loc.y, wid, h);
    }
  }


  /**
   * Scrolls the last visible descendant into view, but never so far that the parent leaves the
   * top; the parent wins when the subtree is taller than the view. For example, parent at y 100,
   * last child bottom at 500 and view height 200: the first pass gives -300, then the parent check
   * gives -100. An item with no visible descendants is just made visible.
   */
  private void _makeChildrenVisible(HTreeItem item)
  {
    HTreeItem  last_child = _getLastVisibleItem(item);

    if (last_child == null)
    {
      makeVisible(item);
      return;
    }

    Point     canvas_org;
    Rectangle bounds;

    // The layout must be current before locations are read.
    validate();

    canvas_org = getCanvasOrigin();

    int  canvas_x = canvas_org.x;
    int  canvas_y = canvas_org.y;

    bounds = getInnerBounds();

    Dimension  size      = last_child.getSize();
    Point      parent_xy = item.getLocation();
    Point      pt = last_child.getLocation();
    Point      last_xy = new Point(pt);

    last_xy.translate(canvas_org.x, canvas_org.y);

    if (last_xy.y < 0)
    {
        // The item is above.
      canvas_y = -pt.y;
    }

    else if (last_xy.y + size.height > bounds.height)
    {
        // The item is below.
      canvas_y = bounds.height - (pt.y + size.height);
    }

      // Make sure that the parent is visible.
      // Place the parent at the top of the visible area.
    if (parent_xy.y < -canvas_y)
    {
      canvas_y = -parent_xy.y;
    }

    if (canvas_y != canvas_org.y)
    {
      setCanvasOrigin(canvas_x, canvas_y);
    }
  }


  /**
   * The button is centred in the indent column left of the item. For example, indent 18 and image
   * width 9 give (18 - 9 + 1) / 2 = 5, so the image starts 13 pixels left of the item's x.
   */
  private void _paintButton(Graphics g, HTreeItem item, boolean rowselected)
  {
      // Make sure that we are entitled to have buttons.
    if (!_hasButton(item))
    {
      return;
    }

    // Both images are assumed non-null here; a missing UI default image would fail at getWidth.
    Image  image = (item.isExpanded() ?
                       getExpandedImage() : getCollapsedImage());

      // Compute the offsets for drawing this item.

    int  imw = image.getWidth(this);
    int  imh = image.getHeight(this);

    Point      xlate = item.getLocation();
    Dimension  size  = item.getSize();


    int  indent = getIndentWidth();

      // Place the node image midway between the current offset and the
      // offset for this item's parent.

    int  imx = (xlate.x - indent) + ((indent - imw+1) / 2);
    int  imy = xlate.y + ((size.height - imh) / 2);

      // When the row is selected, clear the button region and repaint
      // the lines before drawing the image.
    if (rowselected)
    {
        // Clear the background in the expanded button region before
        // painting the expanded node.
      Color  save = g.getColor();

      g.setColor(getBackground());
      g.fillRect((xlate.x - indent), xlate.y, indent, size.height);

      g.setColor(save);

      _paintLines(g, item);
    }

    g.drawImage(image, imx, imy, this);
  }


  /**
   * Draws a horizontal stub from the button to the item, a vertical line down to the next sibling,
   * and a short line up to the row top to join the sibling above. Lines are omitted only for the
   * first top-level item.
   */
  private void _paintLines(Graphics g, HTreeItem item)
  {
      // For the expanded node button location, draw a horizontal line
      // horizontal to the current item.  Extend the vertical line down
      // as the current item is added to various nodes.

    HTreeItem  parent = item.getParent();
    boolean    under_root = (parent == null);

    if (!_hasLines(item))
    {
      return;
    }

    // With root buttons off, layoutCanvas gives top-level items no indent column, so there is no
    // room for their lines.
    if (under_root && !_showRootButtons())
    {
      return;
    }

    Dimension  size = item.getSize();
    Point      xlate= item.getLocation();

      // Draw lines as an offset from current x, y coordinates.
    int        indent = getIndentWidth();

    int        imw, imh;

    imw = imh = 0;

    if (_hasButton(item))
    {
      Image  image = (item.isExpanded() ?
                         getExpandedImage() : getCollapsedImage());
      imw = image.getWidth(this);
      imh = image.getHeight(this);
    }

    // For example, indent 18 and image width 9 give (18 - 9 - 1) / 2 = 4, so the stub starts 4
    // pixels left of the item. Without a button it spans about half the indent.
    int  x_ofs = xlate.x - ((indent - imw - 1) / 2);

    int  h_x = xlate.x, h_y = xlate.y + (size.height / 2);

    g.drawLine(x_ofs, h_y, h_x, h_y);

      // Extend the vertical line down to the next sibling, if any.

    HTreeItem  nextsib = item.getNext();

    // The vertical line runs down the centre of the indent column. For example, indent 18 puts it
    // 9 pixels left of the item.
    x_ofs = xlate.x - ((indent + 1) / 2);

    if (nextsib != null)
    {
      int  v_y1 = h_y + (imh / 2);
      int  v_y2 = nextsib.getLocation().y;

      g.drawLine(x_ofs, v_y1, x_ofs, v_y2);
    }

    if (!under_root ||
           !(item.getPrevious() == null))
    {
        // Draw a line the full height (middle to top) of this row so that
        // the vertical line can connect with a sibling line above.

      h_y = (xlate.y + ((size.height - imh) / 2));
      g.drawLine(x_ofs, h_y, x_ofs, xlate.y);
    }
  }


  /**
   * Painting may start mid-tree, and ancestors above the clip are not painted then. Their lines,
   * which pass through the clip, would be missing without this redraw.
   */
  private void _repairLines(Graphics g, HTreeItem start)
  {
    HTreeItem  up = start.getParent();

    while (up != null)
    {
      _paintLines(g, up);
      up = up.getParent();
    }
  }


  private boolean _showButtons()
  {
    return ((getButtonStyle() & SHOW_BUTTONS) != 0);
  }


  private boolean _showLines()
  {
    return ((getLineStyle() & SHOW_LINES) != 0);
  }


  private boolean _showRootButtons()
  {
    return ((getButtonStyle() & SHOW_ROOTBUTTONS) != 0);
  }


  private boolean _showRootLines()
  {
    return ((getLineStyle() & SHOW_ROOTLINES) != 0);
  }


  private void _updateButton(HTreeItem item)
  {
    if (!_hasButton(item))
    {
      return;
    }

    Point      pt   = item.getLocation();
    Dimension  size = item.getSize();
    int        indent = getIndentWidth();

    paintImmediateCanvas(pt.x - indent, pt.y, indent, size.height);
  }


  /**
   * Notifies, in display order, every item from the first child down to the deepest expanded last
   * descendant. The walk always stops at that end item.
   */
  private void _updateChildrenVisibility(HTreeItem parent)
  {
    boolean    visible = parent.isExpanded();

    HTreeItem  child = parent.getFirstChild();
    HTreeItem  end   = parent.getLastChild();

    if (end == null)
    {
      return;
    }

    while (end.hasChildren() && end.isExpanded())
    {
      end = end.getLastChild();
    }

    while (child != null)
    {
      child.visibilityChangedNotify(visible);

      if (child == end)
      {
        break;
      }

      child = getNextVisibleItem(child);
    }
  }


  /**
   * Selected bounds are relative to the item's location and are moved to canvas coordinates before
   * the immediate repaint.
   */
  private void _updateItem(HTreeItem item)
  {
    if (item == null || !(item.isVisible()))
    {
      return;
    }

    Rectangle  bounds = item.getSelectedBounds();
    Point      offset = item.getLocation();

    paintImmediateCanvas((bounds.x + offset.x),
                            (bounds.y + offset.y), bounds.width,
                            bounds.height);
  }


/**
 * Updates the selected item which may or may not change the focus item.
 */
  private void _updateSelection(HTreeItem item, InputEvent ie)
  {
    // In single selection mode, a null item does nothing. An item that is already selected only
    // takes the focus, with no events sent.
    if (!isMultipleMode())
    {
      if (item == null)
      {
        return;
      }

      if (item.isSelected())
      {
          // The item is already selected; only the focus moves.
        if (_focused != item)
        {
          _focused = item;
          _updateItem(item);
        }

        return;
      }
    }

      // Support cancellation of changing selections (selection changing).
    if (dispatchValidateEvent(null, HTreeEvent.SELECTION_CHANGING))
    {
      return;
    }

      // Determine the keyboard state prior to entering the selection manager.
    boolean  extended = false;
    boolean  additive = false;

    // Shift and Control count only in multiple mode; single mode always replaces the selection.
    if (isMultipleMode())
    {
      extended = ie.isShiftDown();
      additive = ie.isControlDown();
    }

    // Repaints are frozen so the many per-item changes show as one update. The finally block keeps
    // the freeze balanced even if a listener throws.
    freezeRepaints();

    try
    {
      HTreeItem  oldfocus = _focused;
      boolean    was_marked = (oldfocus != null && oldfocus.isSelected());

      _focused = item;

      // Only reached in multiple mode: a press outside any item clears the selection.
      if (item == null)
      {
        deselectAll();
      }
      else if (extended)
      {
        // A Shift range keeps the existing anchor, which falls back to the first top-level item
        // when none is set.
        HTreeItem  anchor = _anchor;

        if (anchor == null)
        {
          anchor = getFirstRootChild();
        }
        _extendSelection(anchor, item);
      }

      else if (additive)
      {
        if (item.isSelected())
        {
          item.setSelected(false);
        }
        else
        {
          item.setSelected(true);
        }
      }

      else
      {
        deselectAll();

        _focused = item;
        item.setSelected(true);
      }

      // Every selection except a Shift range moves the anchor to the new item.
      if (item != null && !extended)
      {
        _anchor = item;
      }

      dispatchEvent(null, HTreeEvent.SELECTION_CHANGED);

      // Repaints the old focus, to clear its focus mark, only when it is visible and its selection
      // mark is unchanged.
      if (oldfocus != null &&
             ((was_marked == oldfocus.isSelected())) &&
             (oldfocus.isVisible()))
      {
        _updateItem(oldfocus);
      }
    }

    finally
    {
      unfreezeRepaints();
    }
  }


/**
 * Adds the specified HTreeActivateListener object to receive HTree
 * activate events from this HTree.
 *
 * @param listener the listener to be registered.
 */
  public final void addActivateListener(HTreeActivateListener listener)
  {
    // Listener managers are created lazily; a null manager means no listener of that kind has been
    // added.
    if (_activatelm == null)
    {
      _activatelm = new ListenerManager();
    }

    _activatelm.addListener(listener);
  }


/**
 * Adds the specified HTreeEditListener to this HTree to receive
 * edit related events.
 *
 * @param listener the edit listener to be added.
 */
  public final void addEditListener(HTreeEditListener listener)
  {
    if (_editlm == null)
    {
      _editlm = new ListenerManager();
    }

    _editlm.addListener(listener);
  }


/**
 * Adds the specified HTreeExpansionListener to this HTree to receive
 * expansion related events.
 *
 * @param listener the expansion listener to be added.
 */
  public final void addExpansionListener(HTreeExpansionListener listener)
  {
    if (_expandlm == null)
    {
      _expandlm = new ListenerManager();
    }

    _expandlm.addListener(listener);
  }


/**
 * Adds the specified hTree item to this hTree control.
 *
 * @param parent the parent item to which the item is to be added; if null
 *        the item is placed into the root of the HTree.
 * @param hTreeItem the item to add
 **/
  public final
  void addItem(HTreeItem parent, HTreeItem hTreeItem)
  {
    addItem(parent, hTreeItem, (HTreeItem)null);
  }


/**
 * Inserts an item before the specified sibling under the specified parent.
 */
  public void addItem(HTreeItem parent, HTreeItem item,
                      HTreeItem before) throws IllegalArgumentException
  {
    // A non-null before overrides the given parent with its own parent. A null parent means the
    // top level.
    if (before != null)
    {
      parent = before.getParent();
    }

    if (parent == null)
    {
      parent = _root;
    }

    // Throws when the parent belongs to another tree or the item is already in a tree.
    if (parent.getTree() != this || item.getTree() != null)
    {
      throw new IllegalArgumentException();
    }

    parent._insertChild(this, before, item);
    _count += _getItemCount(item);

    item.addNotify();

    // A visible new item changes the layout. A hidden one changes nothing on screen, except that a
    // parent's first child may give that parent a button.
    if (item.isVisible())
    {
      invalidateCanvas();
      invalidate();
    }
    else
    {
      if (parent.getChildCount() == 1)
      {
        _updateButton(parent);
      }
    }
  }


/**
 * Inserts an item according to the provided sorting routine.
 */
  public final
  void addItem(HTreeItem parent, HTreeItem item, Comparator comparator)
  {
    if (parent == null)
    {
      parent = _root;
    }

    HTreeItem  child = parent.getFirstChild();


    // Linear scan: the item goes before the first child that does not compare greater. Equal items
    // therefore go ahead of existing ones, and the item goes last when all compare lower.
    while (child != null)
    {
        // Note:  The new item is inserted before the first child that
        // does not compare lower than it.
      if (comparator.compare(item, child) > 0)
      {
        child = child.getNext();
      }
      else
      {
        break;
      }
    }

    addItem(parent, item, child);
  }


/**
 * Sets the appropriate column width once the component is added.
 */
  public void addNotify()
  {
    super.addNotify();
    // Column width needs font metrics, which are only available once the component has a peer.
    _initColumnWidth();
  }


/**
 * Adds the specified hTreeSelectionListener to hTreeSelection events.
 *
 * @param listener the selection listener to be added.
 */
  public final void addSelectionListener(HTreeSelectionListener listener)
  {
    if (_selectlm == null)
    {
      _selectlm = new ListenerManager();
    }

    _selectlm.addListener(listener);
  }


  public void attachHAdjustable(Adjustable adj)
    throws ScrollableException
  {
    // Only one adjustable per direction; attaching a second throws without replacing the first.
    if (_hAdjustable != null)
    {
      throw new ScrollableException();
    }

    _hAdjustable = adj;
    updateAdjustables();
  }


  public void attachVAdjustable(Adjustable adj)
    throws ScrollableException
  {
    if (_vAdjustable != null)
    {
      throw new ScrollableException();
    }

    _vAdjustable = adj;
    updateAdjustables();
  }


/**
 * Cancels the current item edit session.
 */
  public final void cancelEdit()
  {
    HTreeItem  item = getEditItem();

    if (item != null)
    {
      item.cancelEdit();
    }
  }


/**
 * Commits the current item edit session.
 */
  public final void commitEdit()
  {
    HTreeItem  item = getEditItem();

    if (item != null)
    {
      item.commitEdit();
    }
  }


/**
 * Deselects all of the currently selected items.
 */
  public final void deselectAll()
  {
    setSelectedItems(null, 0, false);
  }


  public void detachAdjustable(Adjustable adj)
    throws ScrollableException
  {
    // Throws when the adjustable is attached in neither direction.
    if (_hAdjustable == adj)
    {
      _hAdjustable = null;
    }
    else if (_vAdjustable == adj)
    {
      _vAdjustable = null;
    }
    else
    {
      throw new ScrollableException();
    }
  }


/**
 * Sends the HTreeEvent to this HTree object.
 *
 * @param item  the opaque item to which the event pertains
 * @param type  the type of event
 */
  public void dispatchEvent(HTreeItem item, int type)
  {
    processEvent(new HTreeEvent(this, type, item));
  }


/**
 * Sends the HTreeValidateEvent to this HTree object and
 * returns true if the pending action should be cancelled.
 *
 * @param item  the opaque item to which the event pertains
 * @param type  the type of event
 */
  public boolean dispatchValidateEvent(HTreeItem item, int type)
  {
    HTreeValidateEvent  event = new HTreeValidateEvent(this, type, item);

    // processEvent runs the listeners synchronously, so the cancel flag holds their veto on
    // return.
    processEvent(event);

    return event.isCancelled();
  }


/**
 * Returns the current style of the buttons.
 *
 * @see #setButtonStyle
 *
 * @return int    the button style
 **/
  public int getButtonStyle()
  {
    return _buttonstyle;
  }


/**
 * Returns the image displayed when an item is collapsed.
 */
  public Image getCollapsedImage()
  {
    // Loaded lazily from the UI defaults. A null image, even one set explicitly, is replaced by
    // the default on the next call.
    if (_collapsedImage == null)
    {
      _collapsedImage = getUIDefaults().getImage("Tree.openImage");
    }

    return _collapsedImage;
  }


/**
 * Returns the item currently being edited.
 */
  public HTreeItem getEditItem()
  {
    return _edititem;
  }


/**
 * Returns an Enumeration of the items under the specified item.  If
 * <CODE>item</CODE> is null the Enumeration covers the items of the
 * whole HTree.
 */
  public Enumeration getEnumeration(HTreeItem item)
  {
    return new HTreeEnumeration(this, item);
  }


/**
 * Returns the image displayed when an item is expanded.
 */
  public Image getExpandedImage()
  {
    if (_expandedImage == null)
    {
      _expandedImage = getUIDefaults().getImage("Tree.closedImage");
    }

    return _expandedImage;
  }


/**
 * Returns the first root child of the HTree.
 */
  public HTreeItem getFirstRootChild()
  {
    return _root.getFirstChild();
  }


/**
 * Returns the first visible item in the HTree.
 *
 * @see HTreeItem#isVisible
 *
 * @return HTreeItem
 */
  public HTreeItem getFirstVisibleItem()
  {
    return _root.getFirstChild();
  }


  public Adjustable getHAdjustable()
  {
    return _hAdjustable;
  }


/**
 * Returns the horizontal maximum for the scrollbar.
 **/
  protected int getHMaximum()
  {
    int        max;
    int        avgwidth;
    Dimension  canvassize;

    canvassize = getCanvasSize();
    avgwidth   = _getPinnedColWidth();

      // we require that we have at least one visible entry and that
      // we know the column width. If we do, return the horizontal
      // scrollbar maximum.

    if (_nvisible == 0 || avgwidth == 0)
    {
      return 0;
    }

    max = canvassize.width / avgwidth;

    if (canvassize.width % avgwidth != 0)
    {
      max++;
    }

    return max;
  }


/**
 * Returns the x scroll offset for a given scrollbar offset value.
 */
  protected int getHOffsetOfValue(int value)
  {
    int avgwidth      = _getPinnedColWidth();
    int maxoff        = getCanvasSize().width - getInnerSize().width;

    // Scaled by the unit and clamped so the view never scrolls past the right edge, then negated
    // because the canvas origin moves left. For example, value 2, unit 100, canvas 250 and inner
    // width 120 give -130.
    int offset        = value * avgwidth;

    if (offset > maxoff)
    {
      offset = maxoff;
    }

    return -offset;
  }


/**
 * Returns the horizontal scrollbar value for a given horizontal scroll
 * offset.
 **/
  protected int getHValueOfOffset(int x)
  {
    int avgwidth = _getPinnedColWidth();
    int value    = 0;

    if (avgwidth != 0)
    {
      // Inverse of getHOffsetOfValue, rounding up so a clamped final offset still maps to the last
      // value. For example, -130 with unit 100 gives 2.
      value       = -x / avgwidth;
      if (-x % avgwidth != 0)
      {
        value++;
      }
    }

    return value;
  }


  public int getIndentWidth()
  {
    return _indentwidth;
  }


/**
 * Returns the item located at coordinates x and y or null if there
 * is no matching item
 *
 * @param x the horizontal coordinate of the location.
 * @param y the vertical coordinate of the location.
 * @return the HTree item located at coordinates x and y or null if there
 *         is no matching item
 */
  public final HTreeItem getItemAt(int x, int y)
  {
    // The row lookup uses only y; x is then checked against the item's own area, which can be
    // narrower than the row.
    HTreeItem  item = getItemAtY(y);

    if (item != null)
    {
      if (!item.contains(x, y))
      {
        item = null;
      }
    }

    return item;
  }


/**
 * Returns the item located at <CODE>y</CODE>. If no item intersects the
 * given location then <CODE>null</CODE> is returned.
 *
 * @param y the vertical coordinate of the location.
 * @return the tree item located at <CODE>y</CODE> or <CODE>null</CODE>
 *         if there is no matching item
 */
  public HTreeItem getItemAtY(int y)
  {
    // Uses the index built by the last layoutCanvas; y is in canvas coordinates.
    return _index.locateItemY(y);
  }


/**
 * Returns the item count of the tree including expanded and collapsed nodes.
 */
  public int getItemCount()
  {
    return _count;
  }


/**
 * Returns the last of the root items.
 */
  public HTreeItem getLastRootItem()
  {
    return _root.getLastChild();
  }


/**
 * Returns the last visible HTreeItem in the HTree.
 *
 * @see HTreeItem#isVisible
 *
 * @return HTreeItem
 */
  public HTreeItem getLastVisibleItem()
  {
    return _getLastVisibleItem(_root);
  }


/**
 * Returns the line drawing style the HTree is currently using.
 *
 * @see #setLineStyle
 *
 */
  public int getLineStyle()
  {
    return _linestyle;
  }


/**
 * Returns the HTree's minimum size in a layout container.
 */
  public Dimension getMinimumSize()
  {
    // One indent wide and one row high. Height is 0 before the first layout.
    return convertInnerToOuterSize(getIndentWidth(), _rowheight);
  }


/**
 * Returns the next visible item in the tree, or null if there is none.
 * A null item starts from the root.
 *
 * @param item the relative item
 */
  public HTreeItem getNextVisibleItem(HTreeItem item)
  {
    // Preorder walk through expanded nodes only; collapsed subtrees are skipped.
    if (item == null)
    {
      item = _root;
    }

      // If item is expanded, return it's first child.
    if (item.isExpanded() && item.hasChildren())
    {
      return item.getFirstChild();
    }

      // If there is a next sibling, return it.
    if (item.getNext() != null)
    {
      return item.getNext();
    }

      // Find the next child of the first ancestor that has a next.

    HTreeItem  parent = item.getParent();

    while (parent != null)
    {
      if (parent.getNext() != null)
      {
        return parent.getNext();
      }

      parent = parent.getParent();
    }

    return null;
  }


  public int getPreferredItemsOnScreen()
  {
    return _nositems;
  }


  public int getPreferredLevelsOnScreen()
  {
    return _noslevels;
  }


/**
 * Returns the HTree's preferred size in a layout container.
 *
 * @see #setPreferredItemsOnScreen(int)
 * @see #setPreferredLevelsOnScreen(int)
 */
  public Dimension getPreferredSize()
  {
    validate();

    // validate first so the row height is measured. For example, indent 18 times 5 levels plus
    // column width 120 gives 210 wide, and row height 18 times 20 items gives 360 high.
    return convertInnerToOuterSize(
              (getIndentWidth() * getPreferredLevelsOnScreen()) + _colwidth,
                    (_rowheight * getPreferredItemsOnScreen()));
  }


/**
 * Returns the previous visible item in the tree.
 *
 * @param item the relative item
 **/
  public HTreeItem getPreviousVisibleItem(HTreeItem item)
  {
    if (item == null)
    {
      return getLastVisibleItem();
    }

    // With an expanded previous sibling, the deepest last displayed descendant comes just before.
    HTreeItem  prev = item.getPrevious();

    if (prev == null)
    {
      prev = item.getParent();
    }

    else if (prev.hasChildren() && prev.isExpanded())
    {
      prev = _getLastVisibleItem(prev);
    }

    return prev;
  }


/**
 * Returns an array containing the first level of children of the HTree.
 */
  public HTreeItem[] getRootChildren()
  {
    return _root.getChildren();
  }


/**
 * Returns the number of selected items.
 *
 */
  public int getSelectedItemCount()
  {
    return _selmgr.countItems();
  }


/**
 * Returns an array containing the currently selected items.
 *
 */
  public HTreeItem[] getSelectedItems()
  {
    return _selmgr.getItems();
  }


  public Adjustable getVAdjustable()
  {
    return _vAdjustable;
  }


/**
 * Returns the vertical maximum for the scrollbar.
 **/
  protected int getVMaximum()
  {
    int        max;
    Dimension  canvassize;

    canvassize = getCanvasSize();

    if (_nvisible == 0 || _rowheight == 0)
    {
      return 0;
    }

      // we require that we have at least one visible entry and that
      // we know the row height.

    max = canvassize.height / _rowheight;

    if (canvassize.height % _rowheight != 0)
    {
      max++;
    }

    return max;
  }


/**
 * Returns the y scroll offset for a given scrollbar offset value.
 */
  protected int getVOffsetOfValue(int y)
  {
    // Same clamping as getHOffsetOfValue, using the averaged row height.
    int   offset = y * _rowheight;
    int   maxoff = getCanvasSize().height - getInnerSize().height;

    if (offset > maxoff)
    {
      offset = maxoff;
    }

    return -offset;
  }


/**
 * Returns the vertical scrollbar value for a given vertical scroll
 * offset.
 **/
  protected int getVValueOfOffset(int y)
  {
    int   value = 0;

    if (_rowheight != 0)
    {
      // Rounds up, as getHValueOfOffset does, so a clamped bottom offset maps to the last value.
      value = -y / _rowheight;

      if (-y % _rowheight != 0)
      {
        value++;
      }
    }

    return value;
  }


/**
 * Returns the number of visible items in the HTree
 *
 * @return the HTree item count
 */
  public int getVisibleItemCount()
  {
    validate();
    return _nvisible;
  }


/**
 * Returns the editing state of the HTree.
 *
 * @see #setEditable
 */
  public boolean isEditable()
  {
    return _editable;
  }


  public boolean isFocusTraversable()
  {
    return true;
  }


  public final boolean isHScrollable()
  {
    return true;
  }


  protected boolean isItemFocused(HTreeItem item)
  {
    if (item == null)
    {
      return true;
    }

    return (hasFocus() && item == _focused);
  }


  public boolean isMultipleMode()
  {
    return _multiselect;
  }


  public final boolean isVScrollable()
  {
    return true;
  }


/**
 * Internal routine used to lay out the canvas area.
 **/
  protected Dimension layoutCanvas()
  {
    int        indent  = 0;
    int        csize   = 0;
    int        maxw    = 0;
    int        nvisible= 0;

    // Set by a font change or removeNotify, so every item is measured again.
    if (_remeasure)
    {
      _invalidateAll();
      _remeasure = false;
    }

      // Zero head indent or rootbutton width.
    indent = _showRootButtons() ? _indentwidth : 0;

    _index.reset();

    for (HTreeItem item = getFirstVisibleItem();
         item != null;
         item = getNextVisibleItem(item))
    {
      // For example, root buttons on, indent 18 and depth 2 give 54.
      int       x = indent + (item.getDepth() * _indentwidth);


      item.setLocation(x, csize);

      Dimension size = item.getSize();

      csize += size.height;

      if (maxw < x + size.width)
      {
        maxw = x + size.width;
      }

      _index.addItem(item);

      nvisible++;
    }

    _nvisible = nvisible;

    // Row height is the average over visible rows. For example, 3 rows totalling 57 pixels give
    // 19. With mixed heights, scroll values and page steps are therefore approximate.
    _rowheight = (nvisible == 0 ? 0 : (csize / nvisible));

    return new Dimension(maxw + 1, csize);
  }


  public void makeVisible(HTreeItem item)
  {
    HTreeItem  parent;

    // Collapsed ancestors are expanded so the item becomes displayed; validate then lays out the
    // new rows before locations are read.
    if (!item.isVisible())
    {
      parent = item.getParent();

      while (parent != null)
      {
        if (!parent.isExpanded())
        {
          parent.setExpanded(true);
        }

        parent = parent.getParent();
      }
    }

    validate();

        // the only thing that should matter is whether or not the item's
        // vertical position is currently visible.  the horizontal
        // scroll position should remain untouched.

    Point  canvas_origin = getCanvasOrigin();
    Rectangle bounds;

    bounds = getInnerBounds();

    Point  pt = item.getLocation();
    Point  offs = new Point(pt);

    offs.translate(canvas_origin.x, canvas_origin.y);

    Dimension  size = item.getSize();
    int        offset = canvas_origin.y;

    // Only the vertical origin changes. An item above the view goes to the top and one below goes
    // to the bottom.
    if (offs.y < 0)
    {
           // the item is above.
      offset = -pt.y;
    }
    else if (offs.y + size.height > bounds.height)
    {
           // the item is below.
      offset = bounds.height - (pt.y + size.height);
    }

    if (canvas_origin.y != offset)
    {
      setCanvasOrigin(canvas_origin.x, offset);
    }
  }


/**
 * Paints the contents of the HTree canvas area.
 */
  protected void paintCanvasInterior(Graphics g)
  {
      // Starting at the item at the top of the clip region, repair the
      // ancestor lines and then paint each visible item overlapping the
      // clip region.

    Rectangle  clip  = g.getClipBounds();
    // The clip is in canvas coordinates. Painting starts at the row under its top edge and stops
    // at the first row below it.
    HTreeItem  item  = getItemAtY(clip.y);

    if (item != null)
    {
      _repairLines(g, item);
    }

    while (item != null)
    {
      Rectangle  bounds = item.getBounds();

      if (bounds.y > (clip.y + clip.height))
      {
        break;
      }

      if ((bounds.y + bounds.height) > clip.y) // Item overlaps clip region ?
      {
        item.paint(g);
        _paintLines(g, item);
        // Buttons are always painted in the unselected form here.
        _paintButton(g, item, false);
      }

      item = getNextVisibleItem(item);
    }
  }


  protected void processActivateEvent(HTreeEvent hEvent)
  {
    Enumeration callbacks;

      // Note:   Short-circuit the event logic for the most common cases.
    if (_activatelm == null ||
           (callbacks = _activatelm.getListeners()) == null)
    {
      return;
    }

    if (hEvent.getID() != HTreeEvent.ITEM_ACTIVATE)
    {
      return;
    }

    while (callbacks.hasMoreElements())
    {
      HTreeActivateListener  listener = (HTreeActivateListener)callbacks.nextElement();

      listener.hTreeItemActivate(hEvent);
    }
  }


  protected void processEditEvent(HTreeEvent hEvent)
  {
    Enumeration callbacks;

      // Note:   Short-circuit the event logic for the most common cases.
    if (_editlm == null ||
           (callbacks = _editlm.getListeners()) == null)
    {
      return;
    }

    int  eventid = hEvent.getID();

    while (callbacks.hasMoreElements())
    {
      HTreeEditListener  listener = (HTreeEditListener)callbacks.nextElement();

      switch (eventid)
      {
        case  HTreeEvent.ITEM_EDITING:
          listener.hTreeItemEditing(hEvent);
          break;

        case  HTreeEvent.ITEM_EDITED:
          listener.hTreeItemEdited(hEvent);
          break;

        case  HTreeEvent.ITEM_EDIT_CANCELLED:
          listener.hTreeItemEditCancelled(hEvent);
          break;

        default:
          break;
      }
    }
  }


  protected void processEventImpl(AWTEvent event)
  {
    if (event instanceof HTreeEvent)
    {
      switch (event.getID())
      {
        case  HTreeEvent.ITEM_ACTIVATE:
          processActivateEvent((HTreeEvent)event);
          break;

        case  HTreeEvent.SELECTION_CHANGING:
        case  HTreeEvent.SELECTION_CHANGED:
          processSelectionEvent((HTreeEvent)event);
          break;

        case  HTreeEvent.ITEM_EDITING:
        case  HTreeEvent.ITEM_EDITED:
        case  HTreeEvent.ITEM_EDIT_CANCELLED:
          processEditEvent((HTreeEvent)event);
          break;

        case  HTreeEvent.ITEM_EXPANDING:
        case  HTreeEvent.ITEM_EXPANDED:
        case  HTreeEvent.ITEM_COLLAPSING:
        case  HTreeEvent.ITEM_COLLAPSED:
          processExpansionEvent((HTreeEvent)event);
          break;

        default:
          break;
      }

    }

    // Every event, including HTreeEvents after their listeners ran, still reaches the superclass.
    super.processEventImpl(event);
  }


  protected void processExpansionEvent(HTreeEvent hEvent)
  {
    Enumeration callbacks;

      // Note:   Short-circuit the event logic for the most common cases.
    if (_expandlm == null ||
           (callbacks = _expandlm.getListeners()) == null)
    {
      return;
    }

    int  eventid = hEvent.getID();

    while (callbacks.hasMoreElements())
    {
      HTreeExpansionListener  listener = (HTreeExpansionListener)callbacks.nextElement();

      switch (eventid)
      {
        case  HTreeEvent.ITEM_EXPANDING:
          listener.hTreeItemExpanding(hEvent);
          break;

        case  HTreeEvent.ITEM_EXPANDED:
          listener.hTreeItemExpanded(hEvent);
          break;

        case  HTreeEvent.ITEM_COLLAPSING:
          listener.hTreeItemCollapsing(hEvent);
          break;

        case  HTreeEvent.ITEM_COLLAPSED:
          listener.hTreeItemCollapsed(hEvent);
          break;

        default:
          break;
      }
    }
  }


  protected void processFocusEvent(FocusEvent event)
  {
    super.processFocusEvent(event);
    if (_focused != null)
      {
        _updateItem(_focused);
      }
  }


  protected void processKeyEvent(KeyEvent event)
  {
    super.processKeyEvent(event);

    if (event.isConsumed())
    {
      return;
    }

    if (event.getID() == KeyEvent.KEY_PRESSED)
    {
      // The expanded state is read before the item handles the key, because that handling may
      // change it.
      boolean   ie = false;

      if (_focused != null)
      {
        ie = _focused.isExpanded();

        if (_focused.keyPressed(event))
        {
            // The item handles their own keyboard input.
          return;
        }
      }

      // Navigation keys are ignored while an item is being edited.
      if (getEditItem() == null)
      {
        _handleKeyboardAction(_focused, event, ie);
      }
    }
  }


/**
 * Processes mouse events
 * @param event the mouse event
 */
  protected void processMouseEvent(MouseEvent event)
  {
    super.processMouseEvent(event);

    if (event.isConsumed())
    {
      return;
    }

    if (event.getID() == MouseEvent.MOUSE_PRESSED)
    {
          // Give the focus to the canvas component.
        commitEdit();
        requestFocus();

          // Let the selected item or parent process the event.  Stop
          // processing the event if the item consumes the event.
        Point  pt = convertOuterToCanvas(event.getX(), event.getY());
        HTreeItem  item = getItemAtY(pt.y);

        if (item != null && item.contains(pt))
        {
          if (item.mousePressed(event, pt.x, pt.y))
          {
            return;
          }
        }

          // React only to button1 mouse presses.
        if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
        {
          return;
        }

          // Determine whether we have clicked on the expansion button.
        if (item != null && _hasButton(item))
        {
          int  indent = getIndentWidth();
          Point  loc = item.getLocation();

          // The button area is the indent column to the item's left: from loc.x - indent up to,
          // but not including, loc.x.
          if (pt.x < loc.x && pt.x >= (loc.x - indent))
          {
              // Change the state on a mouse press in the button.
            if (item.isExpanded())
              {
                item.setExpanded(false, true, true);
              }
              else
              {
                item.setExpanded(true, true, true);
              }

              // Consuming the press keeps a button click from also changing the selection.
              event.consume();
          }
        }

        if (!event.isConsumed())
        {
          _handleMouseAction(event, item);
        }
    }
  }


  protected void processSelectionEvent(HTreeEvent hEvent)
  {
    Enumeration callbacks;

      // Note:   Short-circuit the event logic for the most common cases.
    if (_selectlm == null ||
           (callbacks = _selectlm.getListeners()) == null)
    {
      return;
    }

    int  eventid = hEvent.getID();

    while (callbacks.hasMoreElements())
    {
      HTreeSelectionListener  listener = (HTreeSelectionListener)callbacks.nextElement();

      switch (eventid)
      {
        case  HTreeEvent.SELECTION_CHANGED:
          listener.hTreeSelectionChanged(hEvent);
          break;

        case  HTreeEvent.SELECTION_CHANGING:
          listener.hTreeSelectionChanging(hEvent);
          break;

        default:
          break;
      }
    }
  }


/**
 * Removes the specified HTreeActivateListener object from getting
 * HTree activate events from this HTree.
 *
 * @param listener the listener to be deregistered.
 */
  public void removeActivateListener(HTreeActivateListener listener)
  {
    _activatelm.removeListener(listener);
  }


/**
 * Removes all the items from the HTree.
 */
  public void removeAll()
  {
    // Deselecting first leaves no removed item in the selection manager.
    deselectAll();

    HTreeItem[]  items = getRootChildren();

    // Works on a snapshot array because each removal changes the root's children. super.removeAll
    // then drops AWT children such as an editor.
    for (int i = 0; i < items.length; i++)
    {
      removeItem(items[i]);
    }

    super.removeAll();
  }


/**
 * Removes the specified edit listener.
 */
  public void removeEditListener(HTreeEditListener listener)
  {
    _editlm.removeListener(listener);
  }


/**
 * Removes the specified expansion listener.
 */
  public void removeExpansionListener(HTreeExpansionListener listener)
  {
    _expandlm.removeListener(listener);
  }


/**
 * Removes the HTreeItem as well as any children from the HTree.
 *
 * @param item the HTreeItem to be removed.
 */
  public void removeItem(HTreeItem item) throws IllegalArgumentException
  {
    if (item.getTree() != this)
    {
      throw new IllegalArgumentException();
    }

    // Children go first, depth-first. The first child is re-read after each removal, and every
    // removal lowers _count by one, so the count falls by the subtree size.
    HTreeItem  child = item.getFirstChild();

    while (child != null)
    {
      removeItem(child);
      child = item.getFirstChild();
    }

    // Visibility is captured before the item is detached.
    boolean    visible = item.isVisible();

    HTreeItem  parent = item.getParent();

      // Allow the root item to be set as the parent.
    if (parent == null)
    {
      parent = _root;
    }

    item.removeNotify();

    // Anchor and focus must not point at a removed item.
    if (_anchor == item)
    {
      _anchor = null;
    }

    if (_focused == item)
    {
      _focused = null;
    }

    parent._deleteChild(item);

    _count--;

      // Only a visible item requires the canvas to be laid out again.
    if (visible)
    {
      invalidateCanvas();
      invalidate();
    }
  }


/**
 * Cleans up the resources referenced by an HTree component.
 */
  public void removeNotify()
  {
    // Forces every item to be measured again at the next layout.
    _remeasure = true;
    super.removeNotify();
  }


/**
 * Removes the specified hTreeSelectionListener
 *
 * @param listener the selection listener to be removed.
 */
  public void removeSelectionListener(HTreeSelectionListener listener)
  {
    _selectlm.removeListener(listener);
  }


/**
 * Reparents the item to <CODE>newparent</CODE> as the previous sibling,
 * <CODE>before</CODE> except in the case where a node is inserted as the
 * parent (e.g. (child.getParent() == before) && (newparent == before)).
 */
  public void reparentItem(HTreeItem item, HTreeItem newparent,
                           HTreeItem before) throws IllegalArgumentException
  {
    HTreeItem  parent = item.getParent();

    if (parent == null)
    {
      parent = _root;
    }

    if (before != null)
    {
      newparent = before.getParent();
    }

    if (newparent == null)
    {
      newparent = _root;
    }

    // Only checks that item and new parent share a tree; the item is then moved with its subtree.
    if (item.getTree() == null ||
           item.getTree() != newparent.getTree())
    {
      throw new IllegalArgumentException();
    }

    parent._deleteChild(item);
    newparent._insertChild(this, before, item);

      // Invalidate all selected items.
    _selmgr.invalidate();

      // Invalidate the entire canvas.
    invalidateCanvas();

      // Force the new set of items to be layed out.
    invalidate();
  }


/**
 * Set the style for rendering buttons.
 *
 * @param mask
 */
  public void setButtonStyle(int mask)
  {
    // Bits other than the two button flags are dropped.
    mask &= (SHOW_BUTTONS | SHOW_ROOTBUTTONS);

    if (mask != _buttonstyle)
    {
      _buttonstyle = mask;
      invalidateCanvas();
    }
  }


/**
 * Sets the image to be displayed for items that are collapsed in this HTree.
 * The image may be loaded or not.
 */
  public void setCollapsedImage(Image collapsedImage)
  {
    if (collapsedImage != null)
    {
      ImageUtils.loadImage(collapsedImage);
    }

    // Marks the image as explicit so _invalidateUI keeps it.
    _isCollapsedImageSet = true;
    _collapsedImage   = collapsedImage;
  }


  public void setColorScheme(ColorScheme cs)
  {
    super.setColorScheme(cs);
    _invalidateUI();
  }


/**
 * Sets the HTree editing state.
 * <CITE>[Default value is <CODE>false</CODE>]</CITE>
 *
 * @param editflag
 */
  public void setEditable(boolean editflag)
  {
    _editable = editflag;
  }


/**
 * Sets the image to be displayed for items that are expanded in this HTree.
 * The image may be loaded or not.
 */
  public void setExpandedImage(Image expandedImage)
  {
    if (expandedImage != null)
    {
      ImageUtils.loadImage(expandedImage);
    }

    _isExpandedImageSet = true;
    _expandedImage = expandedImage;
  }


  public void setFont(Font font)
  {
    // Compared by reference; only a different font object triggers re-measuring.
    if (font != getFont())
    {
      super.setFont(font);

      _remeasure = true;
      _initColumnWidth();
    }
  }


/**
 * Sets the indent width of the expanded/collapsed button.
 *
 * @param width
 */
  public void setIndentWidth(int width)
  {
    if (width != _indentwidth)
    {
      _indentwidth = width;
      invalidateCanvas();
    }
  }


/**
 * The tree does not use a layout manager; any layout passed in is
 * replaced by null.
 *
 * @param hLayout new layout to be used for this hierarchical tree.
 **/
  public synchronized void setLayout(LayoutManager hLayout)
  {
    // Always null. Child components such as the editor are placed by hand in _itemEdit.
    super.setLayout(null);
  }


/**
 * Set the style for drawing lines.
 *
 * @param mask
 */
  public void setLineStyle(int mask)
  {
    mask &= (SHOW_LINES | SHOW_ROOTLINES);

    if (mask != _linestyle)
    {
      _linestyle = mask;
      invalidateCanvas();
    }
  }


/**
 * Sets the multiple selection mode which allows multiple items to be selected
 */
  public void setMultipleMode(boolean multiselect)
  {
    _multiselect = multiselect;
  }


/**
 * This method works in conjunction with setPreferredLevelOnScreen to provide
 * a natural tradeoff of height and width.
 *
 * @param num the number of tree items to show on the screen.
 * @see #setPreferredLevelsOnScreen(int)
 * @see #getPreferredSize
 */
  public void setPreferredItemsOnScreen(int num)
  {
    if (num != _nositems)
    {
      _nositems = num;
      invalidate();
    }
  }


/**
 * This method works in conjunction with setPreferredItemsOnScreen to provide
 * a natural tradeoff of height and width.
 *
 * @param num the number of levels in the HTree to show on the screen.
 * @see #setPreferredItemsOnScreen(int)
 * @see #getPreferredSize
 */
  public void setPreferredLevelsOnScreen(int num)
  {
    if (num != _noslevels)
    {
      _noslevels = num;
      invalidate();
    }
  }


/**
 * Sets selection of the items in the array
 *
 * @param items array of items to be selected
 * @param itemCount the number of items to select from the array
 * @param fireEvent whether or not to kick off a selectionChanged event
 * @see #setMultipleMode
 */
  public void setSelectedItems(HTreeItem[] items, int itemCount,
                               boolean fireEvent)
  {
    if (fireEvent && dispatchValidateEvent(null, HTreeEvent.SELECTION_CHANGING))
    {
      return;
    }

    // The focus is kept if it is among the first itemCount items; otherwise it moves to the first
    // item, or is cleared when none are given. items may be null only when itemCount is 0.
    HTreeItem curFocus = _focused;
    if (curFocus != null)
    {
      int ii=0;
      while (ii < itemCount && items[ii] != curFocus)
        {
          ii++;
        }
      if (ii == itemCount)
        {
          if (itemCount == 0)
            {
              _focused = null;
            }
          else
            {
              _focused = items[0];
            }
        }
    }
    _selmgr.setItems(items, itemCount);
    // An anchor that is no longer selected is reset to the first given item, or cleared.
    if (_anchor != null && !_anchor.isSelected())
      {
        _anchor = (itemCount == 0) ? null : items[0];
      }

    if (fireEvent)
    {
      dispatchEvent(null, HTreeEvent.SELECTION_CHANGED);
    }
  }


  protected void setUI(ComponentUI newUI)
  {
    super.setUI(newUI);
    _invalidateUI();
  }


/**
 * Sorts the items under the specified parent; a null parent sorts the
 * root level.
 */
  public void sortItem(HTreeItem parent, Comparator comparator)
  {
    if (parent == null)
    {
      parent = _root;
    }

    parent._sort(comparator);

    // Laid out again only when the sorted children are on screen.
    if ((parent.isVisible()) && (parent.isExpanded()))
    {
      invalidateCanvas();
      _selmgr.invalidate();
    }
  }


  /**
   * Hidden root: top-level items hang under it, and code throughout treats a null parent as top
   * level.
   */
  private HTreeItem _root = new HTreeRootItem(this);

  /**
   * Counts every item in the tree, expanded or collapsed.
   */
  private int _count;
  private int _indentwidth;
  /**
   * Average row height from the last layout; 0 when nothing is visible.
   */
  private int _rowheight;
  private int _colwidth;
  private int _nvisible;
  private int _linestyle;
  private int _buttonstyle;

  private boolean _multiselect;
  private boolean _editable;
  private boolean _remeasure;

  private HTreeItem _focused;
  private HTreeItem _anchor;
  private HTreeItem _edititem;

  private HTreeIndex _index = new HTreeIndex(this);

  private HTreeSelectionManager _selmgr = new HTreeSelectionManager(this);

  private Image _expandedImage;
  private Image _collapsedImage;

  private ListenerManager _activatelm;
  private ListenerManager _editlm;
  private ListenerManager _expandlm;
  private ListenerManager _selectlm;

  private int _nositems;
  private int _noslevels;

  private boolean _isExpandedImageSet;
  private boolean _isCollapsedImageSet;

  private Adjustable _hAdjustable;
  private Adjustable _vAdjustable;

  private static final int _DEFAULT_INDENTWIDTH = 18;

  private static final int _DEFAULT_ITEMS_ON_SCREEN = 20;
  private static final int _DEFAULT_LEVELS_ON_SCREEN = 5;
}
