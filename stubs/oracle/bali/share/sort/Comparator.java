/*
 * Small replacement of oracle.bali.share.sort, another library of the same
 * maker that cannot be had here; written from its callers in EWT.
 */
package oracle.bali.share.sort;

/**
 * Orders two objects: negative, zero or positive as a sorts before,
 * with or after b.
 */
public interface Comparator
{
  public int compare(Object a, Object b);
}
