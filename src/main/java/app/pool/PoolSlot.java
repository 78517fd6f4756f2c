/*
 * Contract for ObjectPool entries: tryAcquire claims the slot for a pool, and releaseWaiters frees
 * it and returns continuations to resume.
 */
package app.pool;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;

public abstract class PoolSlot<F> {

    public abstract boolean tryAcquire(@NonNull F allocator);

    @NonNull
    public abstract Continuation[] releaseWaiters(@NonNull Object allocator);
}
