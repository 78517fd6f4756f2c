/*
 * Exposes a reader and a cache; SourceImpl returns its constructor arguments.
 */
package app.source;

import app.reader.Reader;

public interface SourceSet {
    Reader getReader();
    Cache getCache();
}
