/*
 * Value object holding the pending intent that launches an in-app review flow; equality, hash and
 * text are based only on that intent.
 */
package review;

import android.app.PendingIntent;

import java.util.Objects;

public final class ReviewInfo extends ReviewInfoBase {
    public final PendingIntent pendingIntent;

    public ReviewInfo(PendingIntent pendingIntent) {
        Objects.requireNonNull(pendingIntent, "Null pendingIntent");
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any ReviewInfoBase, not only this class, by comparing pending intents.
        if (obj instanceof ReviewInfoBase) {
            return this.pendingIntent.equals(((ReviewInfoBase) obj).getPendingIntent());
        }
        return false;
    }

    public final int hashCode() {
        return this.pendingIntent.hashCode() ^ 1000003;
    }

    public final String toString() {
        String valueOf = String.valueOf(this.pendingIntent);
        return "ReviewInfo{pendingIntent=" + valueOf + "}";
    }
}
