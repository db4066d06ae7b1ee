package oracle.ewt.util;

/**
 * The comparator that EWT's sorted controls take.
 */
public interface Comparator extends oracle.bali.share.sort.Comparator
{
}
