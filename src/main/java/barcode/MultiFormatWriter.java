package barcode;

import java.util.Map;

import app.bits.BitMatrix;
import encoding.ModeWriter;
import formats.KindWriter;
import linear.CodaBarWriter;
import linear.Code128Writer;
import linear.Code39Writer;
import linear.Code93Writer;
import linear.EAN13Writer;
import linear.EAN8Writer;
import linear.ITFWriter;
import linear.UPCEWriter;
import shared.VariantWriter;

public final class MultiFormatWriter implements Writer {


  @Override
  public BitMatrix encode(String contents,
                                 BarcodeFormat format,
                                 int width,
                                 int height,
                                 Map<EncodeHintType,?> hints) throws WriterException {

    // The writer is picked by the format's position in its enum.
    Writer writer = switch (format.ordinal()) {
        // Reordering or inserting BarcodeFormat constants shifts ordinals and pairs formats with
        // different writers.
        case 0 -> new ModeWriter(14);
        case 1 -> new CodaBarWriter();
        case 2 -> new Code39Writer();
        case 3 -> new Code93Writer();
        case 4 -> new Code128Writer();
        case 5 -> new VariantWriter(17);
        case 6 -> new EAN8Writer();
        case 7 -> new EAN13Writer();
        case 8 -> new ITFWriter();
        case 10 -> new ModeWriter(15);
        case 11 -> new VariantWriter(18);
        case 14 -> new KindWriter(12);
        case 15 -> new UPCEWriter();
        // Ordinals 9, 12 and 13, and any past 15, have no writer.
        default -> throw new IllegalArgumentException("No encoder available for format " + format);
    };
    // A fresh writer per call, so nothing carries over between encodes.
    return writer.encode(contents, format, width, height, hints);
  }

}
