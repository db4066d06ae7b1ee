/*
 * Small replacement of oracle.bali.share.sort, another library of the same
 * maker that cannot be had here; written from its callers in EWT.
 */
package oracle.bali.share.sort;

/**
 * Binary searching of sorted object arrays.
 */
public final class Search
{
  private Search()
  {
  }

  /**
   * Returns the index of key itself in a[0..count), which is sorted by c,
   * or -1 when key is not there.  Elements that compare equal to key are
   * told apart by identity.
   */
  public static int bSearch(Object key, Object[] a, int count, Comparator c)
  {
    int lo = _lowerBound(key, a, count, c);

    for (int i = lo; (i < count) && (c.compare(a[i], key) == 0); i++)
    {
      if (a[i] == key)
        return i;
    }

    return -1;
  }

  /**
   * Inserts key at its sorted place in a[0..count), shifting the elements
   * after it right; a must have room for one more element.
   */
  public static void bSearchAndInsert(Object key, Object[] a, int count,
                                      Comparator c)
  {
    int index = _lowerBound(key, a, count, c);

    System.arraycopy(a, index, a, index + 1, count - index);
    a[index] = key;
  }

  /**
   * Returns the index of the first element not lower than key.
   */
  private static int _lowerBound(Object key, Object[] a, int count,
                                 Comparator c)
  {
    int lo = 0;
    int hi = count;

    while (lo < hi)
    {
      int mid = (lo + hi) >>> 1;

      if (c.compare(a[mid], key) < 0)
        lo = mid + 1;
      else
        hi = mid;
    }

    return lo;
  }
}
