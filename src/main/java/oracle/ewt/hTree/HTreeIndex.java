package oracle.ewt.hTree;

import java.awt.Dimension;
import java.awt.Point;

/*
 * An index into the items of the tree for fast hit testing.
 *
 * The index keeps every ITEM_INTERVAL-th item added, in an array that
 * grows by doubling. Items are expected to be added in top-to-bottom
 * order, so the stored items are sorted by their starting y coordinate.
 *
 * A lookup does a binary search over the stored items to find a start
 * point, then walks the visible items of the tree from there until the
 * item containing the coordinate is found.
 */

final class HTreeIndex
{
   private HTree     _htree;
   private HTreeItem[] _items;
   private int           _nitems;
   private int           _count;

   static private final int ITEM_INTERVAL = 100;

   /**
    * <p><b>EWT INTERNAL: USE NOT RECOMMENDED.</b>
    */
    HTreeIndex(HTree htree)
   {
      _htree  = htree;
      _items  = new HTreeItem[1];
      _items[0] = null;
      _nitems = 0;
      _count = 0;
   }

   /**
    * <p><b>EWT INTERNAL: USE NOT RECOMMENDED.</b>
    */
   public final void addItem(HTreeItem item)
   {
      if (_count % ITEM_INTERVAL == 0)
      {
         if (_nitems >= _items.length)
         {
            HTreeItem[] nitems = new HTreeItem[_nitems * 2];
            System.arraycopy(_items, 0, nitems, 0, _nitems);
            _items = nitems;
         }
         _items[_nitems] = item;
         _nitems++;
      }
      _count++;
   }

   /**
    * <p><b>EWT INTERNAL: USE NOT RECOMMENDED.</b>
    */
   public final HTreeItem locateItem(int ix, int iy)
   {
      HTreeItem item = locateItemY(iy);
      if (item == null)
      {
         return null;
      }

      Point loc = new Point(ix, iy);

      // Return the item which may contain the coordinates
      if (item.contains(loc))
      {
         return item;
      }
      return null;
   }

   /**
    * <p><b>EWT INTERNAL: USE NOT RECOMMENDED.</b>
    */
   public final HTreeItem locateItemY(int y)
   {
      if (_nitems <= 0)
      {
         return null;
      }

      HTreeItem item = null;

      int start = 0;
      int end = _nitems - 1;
      int index = 0;

      // Find an item in the index whose starting y coordinate is
      // less than or equal to the y coordinate specified
      while ( end >= start )
      {

         index = ( start + end ) / 2;
         HTreeItem temp_item = _items[index];
         Point temp_loc = temp_item.getLocation();

         // If the y coordinate is less than the starting item, search older positions
         if ( y < temp_loc.y )
         {
            end = index - 1;
         }

         // If the coordinate is outside the range, search newer positions
         else if ( index != end && y >= _items[index + 1].getLocation().y )
         {
            start = index + 1;
         }
         else
         {
            item = temp_item;
            break;
         }
      }

      // Now iterate through items starting at the item identified in the index until
      // the item which contains the y coordinate is found
      for (; item != null; item = _htree.getNextVisibleItem(item))
      {
         Dimension size = item.getSize();
         Point loc = item.getLocation();

         // Return the item if it contains the coordinates
         if (y >= loc.y && y < loc.y + size.height)
         {
            return item;
         }

         // Walked past the y coordinate without finding an item
         else if (loc.y > y)
         {
            return null;
         }
      }
      return null;
   }

   /**
    * Zaps all items from cache.
    *
    * i.e. after all items have been removed from the tree.
    *
    * <P><b>EWT INTERNAL: USE NOT RECOMMENDED.</b>
    */
   public final void reset()
   {
      int i = 0;
      for ( ; i < _nitems; ++i)
      {
         _items[i] = null;
      }
      _nitems = 0;
      _count = 0;
   }
}
