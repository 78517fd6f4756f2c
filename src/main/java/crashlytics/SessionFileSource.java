package crashlytics;

/**
 * The files of a native session, as handed out by a NativeSessionHandler.
 */
public interface SessionFileSource {
}
