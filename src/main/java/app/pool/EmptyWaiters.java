/*
 * Holds one shared zero-length continuation array for cases with no waiters.
 */
package app.pool;

import kotlin.coroutines.Continuation;

public final class EmptyWaiters {
    public static final Continuation[] EMPTY = new Continuation[0];
}
