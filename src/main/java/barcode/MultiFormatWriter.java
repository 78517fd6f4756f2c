/*
 * Chooses a ZXing writer for the requested barcode format and hands the whole encode call to it,
 * implementing the package's Writer interface.
 */
package barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

public final class MultiFormatWriter implements Writer {


  /**
   * format is dereferenced for its ordinal, so a null format throws NullPointerException before
   * any writer is chosen.
   */
  @Override
  public BitMatrix encode(String contents,
                                 BarcodeFormat format,
                                 int width,
                                 int height,
                                 Map<EncodeHintType,?> hints) throws WriterException {

    // The writer is picked by the format's position in its enum.
    com.google.zxing.Writer writer = switch (format.ordinal()) {
        // This mapping depends on BarcodeFormat's declaration order. Ordinals 9, 12 and 13 have no
        // case and reach the default, as would any format added later.
        case 0 -> new AztecWriter();
        case 1 -> new CodaBarWriter();
        case 2 -> new Code39Writer();
        case 3 -> new Code93Writer();
        case 4 -> new Code128Writer();
        case 5 -> new DataMatrixWriter();
        case 6 -> new EAN8Writer();
        case 7 -> new EAN13Writer();
        case 8 -> new ITFWriter();
        case 10 -> new PDF417Writer();
        case 11 -> new QRCodeWriter();
        case 14 -> new UPCAWriter();
        case 15 -> new UPCEWriter();
        // Unsupported formats throw the unchecked IllegalArgumentException, not WriterException,
        // so catching only the declared exception misses them.
        default -> throw new IllegalArgumentException("No encoder available for format " + format);
    };
    // Contents, size and hints pass through unchanged; the chosen writer decides what it accepts.
    return writer.encode(contents, format, width, height, hints);
  }

}
