package app.reader;

/**
 * The reader a source hands out; SourceImpl only stores and returns it.
 */
public interface Reader {
}
