package oracle.ewt.laf.oracle;

import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;

/**
 * The painters that the Oracle look and feel's UIs share.
 */
public final class OracleUIUtils
{
  private OracleUIUtils()
  {
  }

  /**
   * Returns the image painter that centres the image at its own size.
   */
  public static Painter getAlignedImagePainter()
  {
    if (_sAlignedImagePainter == null)
    {
      _sAlignedImagePainter = new AlignmentPainter(ImagePainter.getPainter());
    }
    return (_sAlignedImagePainter);
  }

  public static Painter getSingleLineTextPainter()
  {
    return (TextPainter.getPainter());
  }

  private static Painter _sAlignedImagePainter;
}
