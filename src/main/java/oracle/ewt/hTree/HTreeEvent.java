/*
 * Tree event that pairs an id naming what happened with the tree item it concerns. Every id is a
 * consecutive offset from a private base of 2000. Expansion, collapse and activation take 2000 to
 * 2004, selection 2005 to 2006, and editing 2007 to 2009.
 */
package oracle.ewt.hTree;

import oracle.ewt.event.EwtEvent;

public class HTreeEvent extends EwtEvent
{

   static private final int _HTREE_BASE_EVENT = 2000;

   static public final int ITEM_EXPANDING = 
      _HTREE_BASE_EVENT;
   static public final int ITEM_EXPANDED = 
      _HTREE_BASE_EVENT +1;
   static public final int ITEM_COLLAPSING = 
      _HTREE_BASE_EVENT +2;
   static public final int ITEM_COLLAPSED = 
      _HTREE_BASE_EVENT +3;
   static public final int ITEM_ACTIVATE = 
      _HTREE_BASE_EVENT +4;

   /**
    * Before selection changes
    */
   static public final int SELECTION_CHANGING = 
      _HTREE_BASE_EVENT +5;
   /**
    * After selection changes
    */
   static public final int SELECTION_CHANGED = 
      _HTREE_BASE_EVENT +6;
   static public final int ITEM_EDITING = 
      _HTREE_BASE_EVENT + 7;
   static public final int ITEM_EDITED = 
      _HTREE_BASE_EVENT +8;
   static public final int ITEM_EDIT_CANCELLED = 
      _HTREE_BASE_EVENT +9;

   /**
    * The item this event is about. It is stored exactly as passed to the constructor, so it may be
    * null, and getItem returns it unchanged.
    */
   private HTreeItem _item;

   public HTreeEvent(Object source,
                     int id,
                     HTreeItem item)
   {
      super(source, id);

      _item = item;
   }

   public HTreeItem getItem()
   {
      return _item;
   }
}
