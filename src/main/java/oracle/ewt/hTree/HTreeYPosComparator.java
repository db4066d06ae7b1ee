package oracle.ewt.hTree;

import oracle.ewt.util.Comparator;

final class HTreeYPosComparator implements Comparator
{
  public final int compare(
    Object a,
    Object b)
  {
    int Ax = ((HTreeItem)a).getLocation().y;
    int Bx = ((HTreeItem)b).getLocation().y;

    return Ax < Bx ? -1 : (Ax == Bx ? 0 : 1);
  }
}
