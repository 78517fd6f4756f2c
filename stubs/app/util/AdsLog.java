// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the SDK's logger, writing to the Android log under the tag "Ads".
package app.util;

import android.util.Log;

public final class AdsLog {
    private static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
