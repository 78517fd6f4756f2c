/*
 * One shared stackless exception, whose stack trace is set empty once at class load.
 */
package barcode;

public final class QuietException extends StacklessException {

  public static final QuietException INSTANCE = new QuietException();

  static {
    INSTANCE.setStackTrace(emptyStackTrace);
  }

}
