/*
 * Holds an id, metadata, a reader and a cache, and serves the reader and cache through SourceSet.
 * The id and metadata are reachable only as public final fields.
 */
package app.source;

import androidx.annotation.NonNull;

import app.reader.Reader;

public class SourceImpl implements SourceSet
{
    public final long id;

    @NonNull
    public final Metadata metadata;
    @NonNull
    public final Reader reader;
    @NonNull
    public final Cache cache;

    // The last two values are accepted but not stored.
    public SourceImpl(long id,
                      @NonNull Metadata metadata,
                      @NonNull Reader reader,
                      @NonNull Cache cache,
                      int reserved,
                      int reservedExtra)
    {
        this.id = id;
        this.metadata = metadata;
        this.reader = reader;
        this.cache = cache;
    }

    @NonNull
    @Override
    public Reader getReader()
    {
        // Always the instance given to the constructor, since the field is final.
        return reader;
    }

    @NonNull
    @Override
    public Cache getCache()
    {
        return cache;
    }
}
