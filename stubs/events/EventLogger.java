// Stand-in for Facebook's app events logger (com.facebook.appevents.AppEventsLogger; facebook-core
// is not served): nothing is sent anywhere, each event is only written to the Android log.
package events;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class EventLogger {
    private static final String TAG = "EventLogger";

    public final Impl impl;

    private EventLogger(Context context) {
        this.impl = new Impl(context.getPackageName());
    }

    public static EventLogger newLogger(Context context) {
        return new EventLogger(context);
    }

    public void logEvent(String eventName) {
        impl.logEvent(eventName, null);
    }

    /** The logger's implementation, which callers also reach directly. */
    public static final class Impl {
        private final String packageName;

        Impl(String packageName) {
            this.packageName = packageName;
        }

        public void logEvent(String eventName, Bundle parameters) {
            Log.d(TAG, packageName + ": " + eventName + (parameters == null ? "" : " " + parameters));
        }
    }
}
