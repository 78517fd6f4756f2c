/*
 * Rebuilds a RemoteMessage from a safe-parcel encoded Parcel. It reads the object header to learn
 * where the object ends, then walks each field header up to that position. It keeps only the
 * bundle in field 2 and skips every other field, and finally checks that reading stopped exactly
 * at that end.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;

public class BundleParcelCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int i) {
        return new RemoteMessage[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {

        Bundle bundle = null;
        int header = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < header) {

            int entry = parcel.readInt();

            // Field 2 holds the bundle; any other field is skipped
            switch ((char) entry) {
                // The cast to char keeps the low 16 bits of the field header, where the field
                // number sits; the full header is still passed on so the reader can find the
                // field's length.
                case 2:
                    bundle = SafeParcelReader.createBundle(parcel, entry);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, entry);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, header);

        // If field 2 never appears, RemoteMessage receives a null bundle.
        return new RemoteMessage(bundle);
    }
}
