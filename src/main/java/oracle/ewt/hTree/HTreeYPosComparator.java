/*
 * Orders tree items by their location's y coordinate, so selection arrays sort top-to-bottom.
 */
package oracle.ewt.hTree;

import oracle.ewt.util.Comparator;

final class HTreeYPosComparator implements Comparator
{
  public final int compare(
    Object a,
    Object b)
  {
    int aY = ((HTreeItem)a).getLocation().y;
    int bY = ((HTreeItem)b).getLocation().y;

    // Compares directly rather than subtracting, avoiding int overflow.
    return aY < bY ? -1 : (aY == bY ? 0 : 1);
  }
}
