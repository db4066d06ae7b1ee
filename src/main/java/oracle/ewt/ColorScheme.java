package oracle.ewt;

import java.util.Hashtable;

/**
 * Colours, by LookAndFeel key, that a component puts over those of its
 * look and feel.
 */
public class ColorScheme extends Hashtable
{
}
