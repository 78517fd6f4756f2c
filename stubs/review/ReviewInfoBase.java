// Stand-in for Play Core's public review token type (com.google.android.play.core.review.ReviewInfo;
// Play Core is not served): the pending intent that launches the review flow.
package review;

import android.app.PendingIntent;

public abstract class ReviewInfoBase {
    public abstract PendingIntent getPendingIntent();
}
