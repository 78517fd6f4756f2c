/*
 * Sets up a connector to the store app's in-app review service. It builds a bind intent limited to
 * that app's package and passes it to the connector, together with a shared logger and a converter
 * from binder to service interface.
 */
package review;

import android.content.Context;
import android.content.Intent;

import i7.l_2;

import t2.s_2;

public final class ReviewManager {
    public static final s_2 LOGGER = new s_2("ReviewService", 1);
    public final l_2<i7.b_2> connector;
    public final String packageName;

    public ReviewManager(Context context) {
        this.packageName = context.getPackageName();
        // setPackage restricts the bind intent to that single package.
        Intent action = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
        s_2 logger = LOGGER;
        this.connector = new l_2<>(context, logger, "com.google.android.finsky.inappreviewservice.InAppReviewService", action, ReviewServiceConverter.INSTANCE);
    }
}
