/*
 * Wraps a deferred native crash-session component so callers can use it before it has loaded. Open
 * and finish calls are queued through the deferred provider's whenAvailable callback and run
 * against the provider's instance once it exists. The query methods instead read the delegate
 * reference right away and fall back to an empty file source or false while it is still null.
 */
package crashlytics;

import android.util.Log;

import app.dispatch.DispatchListener;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

import p8.c0_2;

public final class NativeSessionManager implements NativeSessionHandler {
    /**
     * Shared placeholder that getSessionFile returns while no delegate is set.
     */
    public static final SessionFileSource EMPTY = new EmptySessionFileSource();
    public final Deferred<NativeSessionHandler> deferredProvider;
    // Filled in once the deferred native component becomes available.
    public final AtomicReference<NativeSessionHandler> delegate = new AtomicReference<>(null);

    public static final class EmptySessionFileSource implements SessionFileSource {
        public EmptySessionFileSource() {
        }
    }

    public NativeSessionManager(Deferred<NativeSessionHandler> componentProvider) {
        this.deferredProvider = componentProvider;
        // Registered in the constructor so the handler is in place before any session call is
        // made.
        componentProvider.whenAvailable((Deferred.DeferredHandler) new DispatchListener(this));
    }

    @Override
    public void deferOpenSession(String sessionId, String label, long timestamp, c0_2 sessionData) {
        String message = "Deferring native open session: " + sessionId;
        // Level 2 is the verbose log level, so the message is written only when verbose logging is
        // enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        // Each call registers its own callback, so calls made before the component loads are still
        // carried out once it is available; if it is already available the callback runs at once.
        this.deferredProvider.whenAvailable(provider -> provider.get().deferOpenSession(sessionId, label, timestamp, sessionData));
    }

    @Override
    public void finishSession(String sessionId) {
        this.deferredProvider.whenAvailable(provider -> provider.get().finishSession(sessionId));
    }

    @Override
    public SessionFileSource getSessionFile(String sessionId) {
        NativeSessionHandler nativeSessionHandler = this.delegate.get();
        // Reads the reference once, so the null check and the forwarded call see the same handler
        // even if it is set concurrently.
        return nativeSessionHandler == null ? EMPTY : nativeSessionHandler.getSessionFile(sessionId);
    }

    @Override
    public boolean hasCrashDataForSession(String sessionId) {
        NativeSessionHandler nativeSessionHandler = this.delegate.get();
        return nativeSessionHandler != null && nativeSessionHandler.hasCrashDataForSession(sessionId);
    }

    @Override
    public boolean hasCrashDataForCurrentSession() {
        NativeSessionHandler nativeSessionHandler = this.delegate.get();
        return nativeSessionHandler != null && nativeSessionHandler.hasCrashDataForCurrentSession();
    }
}
