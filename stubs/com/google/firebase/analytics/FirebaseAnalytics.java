// Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics), which is not served:
// nothing is sent anywhere, each event is only written to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static volatile FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * Only logs; the real logEvent records the event for upload to Analytics.
     */
    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "Logging event: " + name + (params == null ? "" : " " + params));
    }
}
