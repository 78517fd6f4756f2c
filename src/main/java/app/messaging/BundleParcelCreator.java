package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public class BundleParcelCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int i) {
        return new MessageBundle[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {

        Bundle bundle = null;
        // header is compared with dataPosition below, so it is the position where this object's
        // data ends.
        int header = ParcelReader.readHeader(parcel);

        while (parcel.dataPosition() < header) {

            // Casting to char keeps only the low 16 bits of the entry as the field id; the full
            // entry is still passed to the readers.
            int entry = parcel.readInt();

            // Field 2 holds the bundle; any other field is skipped
            switch ((char) entry) {
                case 2:
                    bundle = ParcelReader.readBundle(parcel, entry);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, entry);
                    break;
            }
        }

        ParcelReader.finishHeader(parcel, header);

        // If field 2 never appears, MessageBundle receives a null bundle.
        return new MessageBundle(bundle);
    }
}
