package app.source;

/**
 * A source's metadata, stored by SourceImpl as given.
 */
public interface Metadata {
}
