package app.source;

/**
 * A source's cache, handed out with its reader through SourceSet.
 */
public interface Cache {
}
