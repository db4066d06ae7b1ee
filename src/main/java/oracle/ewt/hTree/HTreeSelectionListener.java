/*
 * Listener interface with two callbacks, each receiving an HTreeEvent about tree selection.
 */
package oracle.ewt.hTree;

import java.util.EventListener;

public interface HTreeSelectionListener extends EventListener
{
  void hTreeSelectionChanged(HTreeEvent e);
  void hTreeSelectionChanging(HTreeEvent e);
}
