/*
 * A shared continuation that reports the empty coroutine context and discards every result passed
 * to resumeWith. Resuming it therefore has no effect.
 */
package app.pool;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class NoOpContinuation implements Continuation<Object> {
    public static final NoOpContinuation INSTANCE = new NoOpContinuation();

    @Override
    public void resumeWith(@NonNull Object result) { }

    @NonNull
    @Override
    public CoroutineContext getContext() {
        return (CoroutineContext)EmptyCoroutineContext.INSTANCE;
    }
}
