/*
 * Walks an HTree's items depth first, parents before children, over the whole tree or only the
 * subtree under a given root. _getNext derives the following item from _current and caches it in
 * _next, so repeated hasMoreElements calls don't advance. nextElement consumes that cached item.
 */
package oracle.ewt.hTree;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class HTreeEnumeration implements Enumeration
{
   private HTree     _tree;
   private boolean   _done;
   private HTreeItem _current;
   private HTreeItem _root;
   private HTreeItem _next;
  
   /**
    * <p><b>EWT INTERNAL: USE NOT RECOMMENDED.</b>
    */
   HTreeEnumeration(HTree tree, HTreeItem root)
   {
      _tree = tree;
      _root = root;
   }

   private final HTreeItem _getNext() 
   {
      if (_next != null)
         return _next;
      HTreeItem newItem = null; 
      if (_current == null)
      {
         // Once exhausted, _done stops the walk from restarting at the root.
         if (!_done)
         {
            if (_root != null)
               newItem = _root;
            else
               newItem = _tree.getFirstRootChild();
         }
      }
      
      else if (_current.hasChildren())
         newItem = _current.getFirstChild();
      
      else if (_current.getNext() != null) 
      {
         // A root without children ends the walk instead of moving on to its siblings.
         if(_current == _root)
            newItem = null;
         else
            newItem = _current.getNext();
      }
      else 
      {
         if(_current == _root)
            newItem = null;
         else 
         {
            HTreeItem newUpItem = _current.getParent();
            // Climbs ancestors to the first with a next sibling, stopping at _root to stay inside
            // the subtree.
            while (newUpItem != _root) 
            {
               if (newUpItem.getNext() != null) 
               {
                  newItem = newUpItem.getNext(); 
                  break;
               }
               newUpItem = newUpItem.getParent();
            }
         }
      }
      _next = newItem; 
      return newItem;
   }

   /**
    * <p><b>EWT INTERNAL: USE NOT RECOMMENDED.</b>
    */
   public final boolean hasMoreElements()
   {
     if (_getNext() == null)
     {
       _done = true;
       return false;
     }
     else
       return true;
   }

   /**
    * <p><b>EWT INTERNAL: USE NOT RECOMMENDED.</b>
    */
   public final Object nextElement()
   {
      HTreeItem newItem = _getNext(); 
      if (newItem == null)
      {
         _done = true;
         throw new NoSuchElementException();
      }
      _current = newItem; 
      // Clearing the cache makes the next lookup start from the new _current.
      _next = null;
      return _current; 
   }
}
