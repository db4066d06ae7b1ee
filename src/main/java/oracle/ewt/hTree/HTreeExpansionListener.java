/*
 * Callbacks around expanding and collapsing a tree item, with one notice before and one after
 * each.
 */
package oracle.ewt.hTree;

import java.util.EventListener;

public interface HTreeExpansionListener extends EventListener
{
   public void hTreeItemExpanding(HTreeEvent te);
   public void hTreeItemExpanded(HTreeEvent te);
   public void hTreeItemCollapsing(HTreeEvent te);
   public void hTreeItemCollapsed(HTreeEvent te); 
}
