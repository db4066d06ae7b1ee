/*
 * Callbacks for the three stages of editing a tree item: start, commit and cancellation.
 */
package oracle.ewt.hTree;

import java.util.EventListener;

/**
 * <p><b>EWT INTERNAL: USE NOT RECOMMENDED.</b>
 */
public interface HTreeEditListener extends EventListener
{
   public void hTreeItemEditing(HTreeEvent te);
   public void hTreeItemEdited(HTreeEvent te);
   public void hTreeItemEditCancelled(HTreeEvent te);
}
