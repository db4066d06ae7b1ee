package oracle.ewt.hTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;

import oracle.bali.share.sort.Sort;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.util.Comparator;

/**
 * A node in an HTree. Siblings form a doubly linked list through _next and _previous. The parent
 * keeps only the two ends and a count, so _firstChild, _lastChild and _nchildren must always
 * change together. It is an ImageObserver so that an icon which loads late can remeasure and
 * repaint the item.
 */
public class HTreeItem implements ImageObserver, Cloneable
{
  /**
   * The item starts invalid, so its first _resize records the size without notifying the tree.
   */
  public HTreeItem(
    String label,
    Image  image)
  {
    _label = label;
    _icon  = image;
    _valid = false;
  }

  /**
   * Unlinks child from this node's sibling list and detaches it from the tree. The caller must
   * pass an actual child of this node, because the count is decremented without any check. The
   * child's links are cleared so it can be inserted elsewhere, and it is invalidated so it is
   * remeasured there.
   */
  final synchronized void _deleteChild(HTreeItem child)
  {
    HTreeItem next = child.getNext();
    HTreeItem prev = child.getPrevious();

    if (getFirstChild() == child)
      _firstChild = next;

    if (getLastChild() == child)
      _lastChild = prev;

    if (prev != null)
      prev._next = next;

    if (next != null)
      next._previous = prev;

    _nchildren--;

    child._next     = null;
    child._previous = null;
    child._tree     = null;
    child._parent   = null;

    child._invalidate();
  }

  /**
   * x and y are in tree coordinates while the edit bounds are item-relative, so the bounds are
   * shifted by this item's location first. The right and bottom edges are exclusive.
   */
  private boolean _editTest(
    int x,
    int y)
  {
    if (getTree().isEditable())
    {
      Rectangle r = getEditBounds();

      r.x += _x;
      r.y += _y;

      if (x >= r.x && x < r.x + r.width &&
          y >= r.y && y < r.y + r.height)
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Only one item at a time can be editing, because _edititem is static and shared by every tree.
   */
  private boolean _editing()
  {
    return (_edititem == this);
  }

  /**
   * Inserts child before index, or appends it when index is null. index must already be a child of
   * this node. For example, with children A and B and index B, the child goes between them:
   * A._next and B._previous both point to it.
   */
  synchronized void _insertChild(
    HTree     tree,
    HTreeItem index,
    HTreeItem child)
  {
    HTreeItem c  = getFirstChild();
    HTreeItem l  = getLastChild();
    HTreeItem n = null;
    HTreeItem p = null;

    if (c == null)
    {
      // We're empty, so we don't care which index they wanted to
      // insert into, as we've only got one.
      _firstChild = child;
      _lastChild  = child;
    }
    else if (index != null)
    {
      if (c == index)
      {
        // Then we've got to replace the _firstChild.
        _firstChild = child;
        p = null;
      }
      else
      {
        // index is not the first child here, so it has a previous sibling to relink.
        p = index.getPrevious();
        p._next = child;
      }

      n = index;
      n._previous = child;
    }
    else
    {
      // No index given, so append after the last child.
      p = l;
      p._next = child;
      _lastChild = child;
    }

    child._next     = n;
    child._previous = p;
    // Parent and tree are set before the child is invalidated, so a later getTree or remeasure on
    // the child finds its tree.
    child._setParent(this);
    child._setTree(tree);

    _nchildren++;

    // Invalidate the new children.
    child._invalidate();
  }

  final void _invalidate()
  {
    _valid = false;
  }

  private boolean _isValid()
  {
    return _valid;
  }

  /**
   * Stores the new size and returns whether it differs from the old one. The item is always marked
   * valid, even when the size is unchanged.
   */
  private boolean _resize(
    int width,
    int height)
  {
    boolean changed = false;
    int     owidth  = _width;
    int     oheight = _height;

    _width  = width;
    _height = height;

    if (owidth != width || oheight != height)
    {
      changed = true;

      //
      // Only notify the tree of a change in size.
      // if we've been validated in the past. Why?
      // Because defore something can be invalidated,
      // it has to be valid. So we test this condition
      // here before notifying the HTree.
      //
      if (_isValid())
      {
        getTree()._itemSizeChanged(this,
                                   owidth, oheight,
                                   width, height);
      }
    }

    _valid = true;

    return changed;
  }

  final void _setParent(HTreeItem parent)
  {
    _parent = parent;
  }

  final void _setTree(HTree tree)
  {
    _tree = tree;
  }

  /**
   * Reorders the children with sortChildren and rebuilds their sibling links. Only this level is
   * sorted; grandchildren keep their order.
   */
  final void _sort(Comparator comparator)
  {
    int nchildren = getChildCount();

    if (nchildren == 0)
      return;

    HTreeItem[] tmp = getChildren();

    sortChildren(tmp, nchildren, comparator);

    // Now patch up the order of this list.
    _firstChild = tmp[0];
    _lastChild  = tmp[nchildren - 1];

    // Now patch up the next/previous references.
    int len = nchildren + 2;
    HTreeItem[] children = new HTreeItem[len];

    System.arraycopy(tmp,0,children,1,nchildren);

    children[len - 1] = null;
    children[0]       = null;

    // Now make all the references correct.
    for (int i = 1, last = len - 1; i < last; i++)
    {
      children[i]._next     = children[i + 1];
      children[i]._previous = children[i - 1];
    }
  }

  public void activate()
  {
    getTree().dispatchEvent(this, HTreeEvent.ITEM_ACTIVATE);
  }

  public void addNotify()
  {
  }

  /**
   * Does nothing unless this item is the one being edited. The editor's text is discarded and the
   * label stays as it was.
   */
  public void cancelEdit()
  {
    HTree tree = getTree();

    if (tree == null)
      return;

    if (_editing())
    {
      _edititem = null;

      Component c = getEditor();

      tree._itemEditCompleted(this, c);
      tree.dispatchEvent(this, HTreeEvent.ITEM_EDIT_CANCELLED);
    }
  }

  /**
   * Deep-copies this item and all its descendants. The copy is detached, with no tree, parent or
   * siblings, not selected and not valid, so it can be inserted anywhere. Label, icon, expansion,
   * location and size carry over from the shallow clone.
   */
  public Object clone()
  {
    try
    {
      HTreeItem cloned = (HTreeItem)super.clone();

      // I hope I got all the bookkeeping.
      cloned._setTree(null);
      cloned._setParent(null);

      // Reset for my own obssession.
      cloned._valid     = false;
      cloned._next      = null;
      cloned._previous  = null;
      cloned._selected  = false;

      if (_nchildren > 0)
      {
        // Now clone all my kids.
        HTreeItem[] kids = new HTreeItem[_nchildren];
        HTreeItem   node = _firstChild;

        for (int i = 0; i < _nchildren; i++)
        {
          kids[i] = (HTreeItem)node.clone();

          node = node.getNext();
        }

        // Now I've got them, install the parents and
        // links in the next/previous.
        for (int i = 0; i < _nchildren; i++)
        {
          HTreeItem c = kids[i];

          c._setParent(cloned);

          // Install next/previous
          if (i > 0)
            c._previous = kids[i - 1];

          if (i < _nchildren - 1)
            c._next = kids[i + 1];
        }

        // Now fix up my children.
        cloned._firstChild = kids[0];
        cloned._lastChild  = kids[_nchildren - 1];
      }

      return cloned;
    }
    catch (CloneNotSupportedException ex)
    {
      // Cannot happen, since this class implements Cloneable.
      throw new InternalError();
    }
  }

  /**
   * The editor's text becomes the label before _edititem is cleared and ITEM_EDITED is dispatched,
   * so listeners see the new label.
   */
  public void commitEdit()
  {
    HTree tree = getTree();

    if (tree == null)
      return;

    if (_editing())
    {
      Component c = getEditor();

      retrieveEditData(c);

      _edititem = null;
      tree._itemEditCompleted(this, c);
      tree.dispatchEvent(this, HTreeEvent.ITEM_EDITED);
    }
  }

  /**
   * x and y are in tree coordinates. The right and bottom edges are exclusive.
   */
  public boolean contains(
    int x,
    int y)
  {
    return (x >= _x && x < _x + _width &&
            y >= _y && y < _y + _height);
  }

  public final boolean contains(
    Point p)
  {
    return contains(p.x, p.y);
  }

  /**
   * Convenience method that instigates an edit operation on this
   * item.
   */
  public void edit()
  {
    // A listener can veto through ITEM_EDITING. Otherwise any edit on another item is cancelled
    // first, because all items share one static editor.
    HTree tree = getTree();

    if (!tree.isEditable())
      return;

    // Well we're certainly going to edit, so fire an event.
    if (tree.dispatchValidateEvent(this, HTreeEvent.ITEM_EDITING))
      return;

    // See if we're doing any editing right now.
    if (_edititem != null)
      _edititem.cancelEdit();

    // Now ask the HTreeItem subclass for an editor
    Component c = getEditor();

    // Initialize it:
    initEditor(c);

    _edititem = this;

    // Now tell the HTree to get the item editing started.
    tree._itemEdit(this, c);
  }

  /**
   * Return the bounds of this item.
   * @return a new instance of java.awt.Rectangle
   */
  public Rectangle getBounds()
  {
    return new Rectangle(_x, _y, _width, _height);
  }

  /**
   * Return the number of children this node has.
   */
  public int getChildCount()
  {
    return _nchildren;
  }

  /**
   * Return all the children of this node in an order indexable
   * array. This is expensive, so only use when you really
   * mean it.
   */
  public synchronized HTreeItem[] getChildren()
  {
    HTreeItem[] tmp = new HTreeItem[getChildCount()];
    int         cnt = 0;
    HTreeItem   c   = getFirstChild();

    while (c != null)
    {
      tmp[cnt] = c;
      c = c.getNext();
      cnt++;
    }

    return tmp;
  }

  /**
   * Return the depth of this node. Root level children have a
   * depth of zero.
   */
  public int getDepth()
  {
    int depth  = 0;
    HTreeItem p = getParent();

    while (p != null)
    {
      depth++;
      p = p.getParent();
    }

    return depth;
  }

  /**
   * The edit area is item-relative: the whole item minus the icon's width on the left. For
   * example, a 100 by 20 item with a 16 pixel icon gives x 16 and width 84.
   */
  public Rectangle getEditBounds()
  {
    int x = 0, y = 0, width = _width, height = _height;

    if (_icon != null)
    {
      // We know we're left justified. If this was a more complete
      // implementation, we'd need to look at the width of the edit
      // box and stuff like that.
      x += _icon.getWidth(this);
      width -= x;
    }

    return (new Rectangle(x, y, width, height));
  }

  /**
   * Return the Component to use as the editor user interface
   * to the HTreeItem.
   * @see HTree#_itemEdit
   */
  protected Component getEditor()
  {
    // One TextField is shared by all items and created on first use.
    if (_editor == null)
      _editor = new TextField();

    return _editor;
  }

  /**
   * Return the first child of this node, or null if this item
   * is a leaf. Used by the renderer and navigation code as a
   * convenience method.
   */
  public HTreeItem getFirstChild()
  {
    return _firstChild;
  }

  /**
   * Return the icon associated with this node. May return null.
   */
  public Image getIcon()
  {
    return _icon;
  }

  /**
   * Return the label (text) that is displayed for this item.
   */
  public String getLabel()
  {
    return _label;
  }

  /**
   * Return the last of this node, or null if this item is a leaf.
   * Used by the renderer and navigation code as a convenience method.
   */
  public final HTreeItem getLastChild()
  {
    return _lastChild;
  }

  public Point getLocation()
  {
    return new Point(_x, _y);
  }

  /**
   * Return the next sibbling or null
   */
  public final HTreeItem getNext()
  {
    return _next;
  }

  /**
   * Return the parent of this node, or null if this node is a direct
   * descendent of the HTree or an orphan.
   */
  public final HTreeItem getParent()
  {
    return _parent;
  }

  /**
   * Returns null when there is no tree, font or font metrics; remeasure then leaves the size
   * alone. Width is icon plus label plus a margin on each side; height is the larger of icon and
   * text row. For example, a 16x16 icon, a 40 pixel label and a 13 pixel font height give 16 + 44
   * = 60 by max(16, 17) = 17.
   */
  protected Dimension getPreferredSize()
  {
    HTree tree = getTree();

    if (tree == null)
      return null;

    int h1 = 0, w1 = 0;

    if (_icon == null)
    {
      h1 = w1 = 0;
    }
    else
    {
      w1 = _icon.getWidth(this);
      h1 = _icon.getHeight(this);
    }

    Font font = tree.getFont();

    if (font == null)
      return null;

    FontMetrics fm = tree.getFontMetrics(font);

    if (fm == null)
      return null;

    int w2, h2;

    w2 = ((_label == null) ? 0 : fm.stringWidth(_label)) + 2 * _LABEL_MARGIN;
    h2 = fm.getHeight() + 2 * _LABEL_MARGIN;

    int w = w1 + w2;

    int h = h1 > h2 ? h1 : h2;

    return new Dimension(w, h);
  }

  /**
   * Returns the previous sibbling or null
   */
  public final HTreeItem getPrevious()
  {
    return _previous;
  }

  public Rectangle getSelectedBounds()
  {
    return getEditBounds();
  }

  /**
   * Measures lazily. A hidden item, or one with no font, keeps its last size, which is zero before
   * the first measurement.
   */
  public Dimension getSize()
  {
    if (!_isValid())
      remeasure();

    return new Dimension(_width, _height);
  }

  /**
   * Return the HTree that this node is a part of, or null if this
   * node is an orphan.
   */
  public final HTree getTree()
  {
    // An item with no _tree of its own, such as a descendant of a subtree inserted whole, finds
    // the tree through its parent and caches it.
    if (_tree != null)
      return _tree;

    if (_parent != null)
      _tree = _parent.getTree();

    return _tree;
  }

  /**
   * Returns true if this node has any children.
   */
  public boolean hasChildren()
  {
    return (getChildCount() > 0);
  }

  /**
   * Remeasures once the dimensions arrive and repaints when a frame or the whole image is ready.
   */
  public boolean imageUpdate(
    Image image,
    int   flags,
    int   x,
    int   y,
    int   w,
    int   h)
  {
    if ((flags & ImageObserver.WIDTH) != 0  ||
        (flags & ImageObserver.HEIGHT) != 0)
    {
      remeasure();
    }

    if ((flags & (ImageObserver.FRAMEBITS | ImageObserver.ALLBITS)) != 0)
    {
      repaint();
    }

    // Stop observing once the image is complete or aborted.
    return (flags & (ImageObserver.ALLBITS | ImageObserver.ABORT)) == 0;
  }


  /**
   * Initialize the editor with the current value of the node
   * @see #getEditor
   */
  protected void initEditor(Component c)
  {
    // The editor must be a TextField. A subclass returning another component from getEditor has to
    // override this and retrieveEditData as well.
    TextComponent tc = (TextField)c;

    tc.setText(getLabel());
    tc.selectAll();
  }


  /**
   * Returns true if this node is expandable
   */
  public boolean isExpandable()
  {
    return hasChildren();
  }

  public boolean isExpanded()
  {
    return _expanded;
  }

  public boolean isSelected()
  {
    return _selected;
  }

  /**
   * True when every ancestor is expanded; the item's own expansion does not count. Root-level
   * items are always visible.
   */
  public boolean isVisible()
  {
    HTreeItem t = getParent();

    while (t != null)
    {
      if (t.isExpanded() == false)
        return false;

      t = t.getParent();
    }

    return true;
  }

  public boolean keyPressed(
    KeyEvent e)
  {
    boolean consumed = false;

    switch (e.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
        if (_editing())
        {
          cancelEdit();
          consumed = true;
        }
        break;

      case KeyEvent.VK_LEFT:
        if (isExpandable() && isExpanded())
        {
          setExpanded(false, true, true);
          consumed = true;
        }
        break;

      case KeyEvent.VK_RIGHT:
        if (isExpandable() && !isExpanded())
        {
          setExpanded(true, true, true);
          consumed = true;
        }
        break;
    }

    return consumed;
  }

  /**
   * Only button 1 counts. A single click inside the edit bounds of an already selected item starts
   * editing. Any even click count activates the item and toggles its expansion, and odd counts
   * above one do nothing.
   */
  public boolean mousePressed(
    MouseEvent e,
    int        x,
    int        y)
  {
    int  modifiers = e.getModifiers();
    boolean consumed = false;

    if ((modifiers & InputEvent.BUTTON1_MASK) == 0)
      return false;

    int clicks = e.getClickCount();

    if (clicks == 1)
    {
      if (isSelected())
      {
        // Then we can invoke the editor on this node.
        if (_editTest(x, y))
        {
          edit();
          consumed = true;
        }
      }
    }
    else if ((clicks % 2) == 0)
    {
      activate();
      consumed = true;

      if (isExpandable())
      {
        if (isExpanded())
          setExpanded(false, true, true);
        else
          setExpanded(true, true, true);
      }
    }

    return consumed;
  }

  /**
   * Render an item. Use the get methods to ask the item for all the relevant
   * information about its appearance.
   */
  public void paint(Graphics g)
  {
    HTree tree = getTree();

    if (tree == null)
      return;

    FontMetrics fm = g.getFontMetrics(g.getFont());
    Image       icon    = getIcon();
    String      label   = getLabel();
    int         lheight = fm.getHeight() + (2 * _LABEL_MARGIN);
    int         iheight, iwidth, ix, iy;

    iheight = iwidth = ix = iy = 0;

    // We can start our image bounds at the tree's bounds.
    ix = _x;
    iy = _y;

    // Paint the icon, if any.
    if (icon != null)
    {
      iheight = icon.getHeight(this);
      iwidth  = icon.getWidth(this);

      // A short icon is centred on the label row. For example, a 10 pixel icon on a 17 pixel row
      // moves down 3.
      if (iheight < lheight)
      {
        // Center it.
        int center = (lheight - iheight) / 2;

        iy += center;
      }

      g.drawImage(icon, ix, iy, this);
    }

    // Bounds of the area between the icon and the text.
    int sx = ix + iwidth;
    // If the icon is taller than the label row, the label is centred on the icon instead. For
    // example, a 24 pixel icon and a 17 pixel row move the label down 3.
    int sy = _y;

    // adjust for text area layout.
    if (iheight > lheight)
      sy += ((iheight - lheight) / 2);

    // Now render the label. I do this because I want to
    // get the hilighting behaviour right. Normally you wouldn't
    // want to override paint() and do your own rendering. You'd
    // override getIcon(), getLabel() to get your own icon/text
    // configuration.
    if (label != null)
    {
      UIDefaults uidefs = tree.getUIDefaults();
      Color      c      = g.getColor();
      boolean    sel    = isSelected();
      // Highlight and focus rectangle cover only the label and its margins, not the icon.
      int        elen   = fm.stringWidth(label) + 2 * _LABEL_MARGIN;
      int        eheight = lheight;

      // Paint the background.
      if (sel)
      {
        g.setColor(uidefs.getColor(LookAndFeel.TEXT_HIGHLIGHT));
        g.fillRect(sx, sy, elen, eheight);
      }

      // Paint the focus.
      if (tree.isItemFocused(this))
      {
        if (sel)
          g.setColor(uidefs.getColor(LookAndFeel.SELECTED_FOCUS));
        else
          g.setColor(uidefs.getColor(LookAndFeel.TEXT_TEXT));
        GraphicUtils.drawFocusRect(g, sx, sy, elen - 1, eheight - 1);
      }

      // Draw the text.
      if (sel)
        g.setColor(uidefs.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
      else
        g.setColor(c);

      int ax = sx + _LABEL_MARGIN;
      // The baseline sits ascent plus leading below the top margin.
      int ay = sy + (fm.getAscent() + fm.getLeading()) + _LABEL_MARGIN;

      g.drawString(label, ax, ay);

      g.setColor(c);
    }
  }

  /**
   * A hidden item is only marked invalid and is measured when next needed. Returns true only if
   * the size changed, in which case the tree was already notified. Callers repaint themselves on
   * false.
   */
  protected boolean remeasure()
  {
    if (!isVisible())
    {
      // Then this needs to be remeasured sometime in the future.
      _invalidate();

      return false;
    }

    synchronized(this)
    {
      Dimension d = getPreferredSize();

      if (d == null)
        return false;

      return _resize(d.width, d.height);
    }
  }

  public void removeNotify()
  {
    // If we're selected, then deselect.
    if (isSelected())
      setSelected(false,false);
  }

  protected void repaint()
  {
    repaint(0, 0, _width, _height);
  }

  /**
   * Coordinates are item-relative and are shifted into tree coordinates. Requests for hidden or
   * detached items are dropped.
   */
  protected void repaint(
    int x,
    int y,
    int width,
    int height)
  {
    HTree tree = getTree();

    if (tree == null || !isVisible())
      return;

    tree._itemRepaint(this, _x + x, _y + y, width, height);
  }

  protected void repaintIcon()
  {
    if (_icon == null)
      repaint();
    else
      repaint(0, 0, _icon.getWidth(this), _height);
  }

  protected void retrieveEditData(
    Component editor)
  {
    TextField text = (TextField)editor;
    String    str  = text.getText();

    setLabel(str);
  }

  public final void setExpanded(
    boolean expanded)
  {
    setExpanded(expanded, false, false);
  }

  /**
   * Does nothing if the state is unchanged. With dispatch, a listener can veto through the
   * expanding or collapsing event. The flag is set before the tree is told, and the expanded or
   * collapsed event comes last. Without a tree only the flag changes.
   */
  public void setExpanded(
    boolean expanded,
    boolean dispatch,
    boolean animate)
  {
    if (expanded == isExpanded())
      return;

    int willEvent = expanded ? HTreeEvent.ITEM_EXPANDING
                     : HTreeEvent.ITEM_COLLAPSING;
    int event     = expanded ? HTreeEvent.ITEM_EXPANDED
                     : HTreeEvent.ITEM_COLLAPSED;
    HTree      tree = getTree();

    if (tree == null)
    {
      _expanded = expanded;
    }
    else
    {
      if (!(dispatch && tree.dispatchValidateEvent(this, willEvent)))
      {
        _expanded = expanded;

        tree._itemExpansionChanged(this, expanded, animate);

        if (dispatch)
        {
          tree.dispatchEvent(this, event);
        }
      }
    }
  }

  public void setIcon(
    Image icon)
  {
    _icon = icon;

    // If the size did not change, the tree was not notified, so the icon area is repainted
    // directly.
    if (!remeasure())
      repaintIcon();
  }

  public void setLabel(
    String label)
  {
    _label = label;

    if (!remeasure())
      repaint();
  }

  public void setLocation(
    int x,
    int y)
  {
    _x = x;
    _y = y;
  }

  public final void setSelected(
    boolean selected)
  {
    setSelected(selected, false);
  }

  /**
   * Nothing changes without a tree, since the tree keeps the selection list. A veto of
   * SELECTION_CHANGING leaves the item as it was. The tree is updated before SELECTION_CHANGED is
   * sent.
   */
  public void setSelected(
    boolean selected,
    boolean dispatch)
  {
    HTree tree = getTree();

    if (selected == isSelected())
      return;

    if (tree == null)
      return;

    if (dispatch)
    {
      boolean cancelled =
        tree.dispatchValidateEvent(this, HTreeEvent.SELECTION_CHANGING);

      if (cancelled)
      {
        return;
      }
    }

    _selected = selected;

    //
    // We have to tell the tree about this, cause it may need
    // to adjust its selection lists. We have to tell the
    // the HTreeItem before the dispatch of the events below
    // so that listeners will be guaranteed to be accessing
    // a consistant state.
    //
    tree._itemSelectionChanged(this, selected);

    if (dispatch)
    {
      tree.dispatchEvent(this, HTreeEvent.SELECTION_CHANGED);
    }
  }

  protected void sortChildren(
    HTreeItem[] children,
    int         nchildren,
    Comparator  comparator)
  {
    Sort.qSort(children, nchildren, comparator);
  }

  /**
   * Hidden items are deselected without events.
   */
  public void visibilityChangedNotify(
    boolean visible)
  {
    if (!visible)
    {
      if (isSelected())
        setSelected(false, false);
    }
  }

  /**
   * The rendered label.
   */
  private String   _label;

  /**
   * The icon displayed to the left of the label.
   */
  private Image    _icon;

  /**
   * Whether or not we're expanded.
   */
  private boolean  _expanded;

  /**
   * Whether or not we're selected.
   */
  private boolean  _selected;

  /**
   * Whether or not we're validated.
   */
  private boolean  _valid;

  /**
   * The HTree we're a part of.
   */
  private HTree    _tree;

  /**
   * Our parent node, if any.
   */
  private HTreeItem _parent;

  /**
   * The next sibbling.
   */
  private HTreeItem _next;

  /**
   * The previous sibbling.
   */
  private HTreeItem _previous;

  /**
   * The first child.
   */
  private HTreeItem _firstChild;

  /**
   * The last child.
   */
  private HTreeItem _lastChild;

  /**
   * The number of children that I have.
   */
  private int _nchildren;

  /**
   * The x coordinate
   */
  private int _x;

  /**
   * The y coordinate.
   */
  private int _y;

  /*
   * The width of this item.
   */
  private int _width;

  /**
   * The height of this item.
   */
  private int _height;

  /**
   * Shared editor component, created lazily.
   */
  private static TextField _editor = null;

  /**
   * Used as a global to check for edit/item match-ups.
   */
  private static HTreeItem _edititem = null;

  /**
   * Padding around the icon/text layout.
   */
  private static int _LABEL_MARGIN = 2;
}
