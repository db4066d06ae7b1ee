package oracle.ewt.hTree;

import oracle.bali.share.sort.Search;
import oracle.bali.share.sort.Sort;
import oracle.ewt.util.Comparator;

/**
 * Keeps the tree's selected items in an array sorted by y position, so lookups can use binary
 * search. When positions change, invalidate marks the order stale and validate re-sorts it.
 */
final class HTreeSelectionManager
{
  HTreeSelectionManager(
    HTree tree)
  {
    _tree     = tree;
    // Capacity starts at 1 so that doubling in addItem always grows the array; a zero capacity
    // would never grow.
    _selected = new HTreeItem[1];
    _selcount = 0;
    _isValid  = true;
  }

  final void addItem(
    HTreeItem item)
  {
    validate();

    int index = getIndexOfItem(item);

    if (index == -1)
    {
      // Then we need to insert it into the right place.
      if (_selected.length == _selcount)
      {
        // A full array doubles, e.g. from 4 to 8.
        HTreeItem[] tmp = new HTreeItem[_selcount * 2];

        System.arraycopy(_selected, 0, tmp, 0, _selcount);
        _selected = tmp;
      }

      Search.bSearchAndInsert(item, _selected, _selcount, _yComparator);
      _selcount++;
    }
  }

  final int countItems()
  {
    return _selcount;
  }

  final int getIndexOfItem(
    HTreeItem item)
  {
    return getIndexOfItem(item, _selected, _selcount);
  }

  /**
   * Binary search on y, so the items must be sorted and items on one row compare equal. Callers
   * treat -1 as not found.
   */
  final int getIndexOfItem(
    HTreeItem item,
    HTreeItem[] items,
    int         nitems)
  {
    return Search.bSearch(item, items, nitems, _yComparator);
  }

  final HTreeItem[] getItems()
  {
    validate();

    // A copy, so callers can change the selection while walking it.
    HTreeItem[] clone = new HTreeItem[_selcount];

    System.arraycopy(_selected, 0, clone, 0, _selcount);

    return clone;
  }

  final void invalidate()
  {
    _isValid = false;
  }

  final void removeItem(
    HTreeItem item)
  {
    validate();

    int index = getIndexOfItem(item);

    if (index != -1)
    {
      // Then we've got to remove it.
      System.arraycopy(_selected, index + 1,
                       _selected, index,
                       _selcount - index - 1);

      _selcount--;
    }
  }

  /**
   * Works from a snapshot because setSelected changes _selected through the tree. Items already
   * selected are marked kept and the others are selected. Then every earlier item left unmarked is
   * deselected.
   */
  final void setItems(
    HTreeItem[] items,
    int         ncount)
  {
    //
    // I'm going to do this iteratively. A more clever scheme is
    // required, but the naive version is good for now.
    //
    int         selcount = countItems();
    HTreeItem[] selected = getItems();
    boolean[]   selext   = new boolean[selcount];

    validate();

    // Select all the items.
    for (int j = 0; j < ncount; j++)
    {
      if (items[j].isSelected())
      {
        // Then get the index and marked it.
        selext[getIndexOfItem(items[j], selected, selcount)] = true;
      }
      else
      {
        // This one wasn't selected, so we need to select it.
        // This will get registered in our selection list.
        items[j].setSelected(true);
      }
    }

    // Walk all the selected items and see if it was found
    // or not. If it wasn't now in items[], then deselect it.
    for (int j = 0; j < selcount; j++)
    {
      if (selext[j] == false)
      {
        // Then it should be unselected from our table.
        selected[j].setSelected(false);
      }
    }
  }

  /**
   * start must lie at or above end, or the walk runs on to the last visible item.
   */
  final void setRange(
    HTreeItem start,
    HTreeItem end)
  {
    int         selcount = countItems();
    HTreeItem[] selected = getItems();
    int         startY   = start.getLocation().y;
    int         endY     = end.getLocation().y;

    validate();

    // Deselect every currently selected item outside the new range.
    int j;
    for (j = 0; j < selcount; j++)
    {
      int y = selected[j].getLocation().y;

      if (y < startY || y > endY)
      {
        // Out of range, so lets nail'm.
        selected[j].setSelected(false);
      }
    }

    // Now walk all the items we're going to put into
    // the selected state.
    HTreeItem item = start;

    while (item != null)
    {
      if (!item.isSelected())
      {
        item.setSelected(true);
      }

      if (item == end)
        break;

      item = _tree.getNextVisibleItem(item);
    }
  }

  /**
   * The tree is validated first so item positions are current before sorting.
   */
  final void validate()
  {
    _tree.validate();

    if (!_isValid)
    {
      Sort.qSort(_selected, _selcount, _yComparator);
      _isValid = true;
    }
  }

  private HTree        _tree;
  private HTreeItem[]  _selected;
  private int          _selcount;
  private boolean      _isValid;

  private static final Comparator _yComparator = new HTreeYPosComparator();
}
