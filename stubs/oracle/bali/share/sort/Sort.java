/*
 * Small replacement of oracle.bali.share.sort, another library of the same
 * maker that cannot be had here; written from its callers in EWT.
 */
package oracle.bali.share.sort;

/**
 * Sorting of object arrays.
 */
public final class Sort
{
  private Sort()
  {
  }

  /**
   * Sorts a[0..count) in place with a quicksort.
   */
  public static void qSort(Object[] a, int count, Comparator c)
  {
    _qSort(a, 0, count - 1, c);
  }

  private static void _qSort(Object[] a, int lo, int hi, Comparator c)
  {
    while (lo < hi)
    {
      Object pivot = a[(lo + hi) >>> 1];
      int    i = lo;
      int    j = hi;

      while (i <= j)
      {
        while (c.compare(a[i], pivot) < 0)
          i++;

        while (c.compare(a[j], pivot) > 0)
          j--;

        if (i <= j)
        {
          Object tmp = a[i];

          a[i++] = a[j];
          a[j--] = tmp;
        }
      }

      // Recurse into the smaller part, loop on the larger one.
      if (j - lo < hi - i)
      {
        _qSort(a, lo, j, c);
        lo = i;
      }
      else
      {
        _qSort(a, i, hi, c);
        hi = j;
      }
    }
  }
}
