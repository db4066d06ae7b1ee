package oracle.ewt;

/**
 * A look and feel: the UIs and values that EWT's components take.
 */
public abstract class LookAndFeel
{
  /** Colour of text. */
  public static final String TEXT_TEXT = "TextText";

  /** Background of selected text. */
  public static final String TEXT_HIGHLIGHT = "TextHighlight";

  /** Colour of selected text. */
  public static final String TEXT_HIGHLIGHT_TEXT = "TextHighlightText";

  /** Colour of the focus cue on a selected item. */
  public static final String SELECTED_FOCUS = "SelectedFocus";

  /** Painter of a component's background. */
  public static final String BACKGROUND_PAINTER = "BackgroundPainter";

  /** Painter of an image, scaled to its bounds. */
  public static final String IMAGE_PAINTER = "ImagePainter";

  /** ImageFilter that makes an image look disabled. */
  public static final String DISABLING_FILTER = "DisablingFilter";

  public abstract UIDefaults getDefaults();
}
