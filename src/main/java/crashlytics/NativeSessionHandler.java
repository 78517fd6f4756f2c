/*
 * Declares five calls. They open a session later with its id, label, timestamp and data, finish
 * it, fetch its files, and ask about crash data for a given session or the current one.
 */
package crashlytics;

import p8.c0_2;

/**
 * The native crash component's session calls, which NativeSessionManager forwards once the
 * component is available.
 */
public interface NativeSessionHandler {
    void deferOpenSession(String sessionId, String label, long timestamp, c0_2 sessionData);

    void finishSession(String sessionId);

    SessionFileSource getSessionFile(String sessionId);

    boolean hasCrashDataForSession(String sessionId);

    boolean hasCrashDataForCurrentSession();
}
