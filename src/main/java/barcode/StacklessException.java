package barcode;

/**
 * <p>Exception that does not fill in a stack trace.</p>
 */
public abstract class StacklessException extends Exception {

  public static final boolean runningInTest = System.getProperty("surefire.test.class.path") != null;
  public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

  /**
   * Returning null skips stack capture, so creating these exceptions costs little.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }
}
