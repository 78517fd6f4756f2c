package barcode;

import java.util.Map;

import app.bits.BitMatrix;

public interface Writer {

  /**
   * Renders contents in the given format as a width by height bit matrix.
   */
  BitMatrix encode(String contents,
                     BarcodeFormat format,
                     int width,
                     int height,
                     Map<EncodeHintType, ?> hints) throws WriterException;

}
