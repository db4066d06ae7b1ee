/*
 * Callback contract for being told that a tree item was activated.
 */
package oracle.ewt.hTree;

import java.util.EventListener;

public interface HTreeActivateListener extends EventListener
{
   public void hTreeItemActivate(HTreeEvent te);
}
