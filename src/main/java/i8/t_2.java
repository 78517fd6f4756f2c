/*
 * Stores a provider that may be filled later. Reads go through the volatile b, and handlers that
 * arrive before the value are chained into a under the object's lock.
 */
package i8;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * A provider whose value may come later. It is set once through DeferredAction kind 2; handlers
 * given to whenAvailable before that run when it is set, later ones run at once.
 */
public final class t_2<T> implements Deferred<T>, Provider<T> {
    /** The waiting handlers chained into one; null once the value is set. */
    public Deferred.DeferredHandler<T> a;
    /** The current provider: s_2.a until the value is set. */
    public volatile Provider<T> b;

    @SuppressWarnings("unchecked")
    public t_2() {
        this.a = provider -> {
        };
        this.b = (Provider<T>) (Object) s_2.a;
    }

    @Override
    public T get() {
        return b.get();
    }

    @Override
    public void whenAvailable(Deferred.DeferredHandler<T> handler) {
        // Lock-free fast path: anything but the s_2.a placeholder means the value is set.
        Provider<T> provider = b;
        if ((Object) provider != s_2.a) {
            handler.handle(provider);
            return;
        }
        Provider<T> available = null;
        synchronized (this) {
            // Read again under the lock, because b may have changed since the first read.
            provider = b;
            if ((Object) provider != s_2.a) {
                available = provider;
            } else {
                Deferred.DeferredHandler<T> waiting = a;
                // Runs the earlier handlers first, so all of them run in the order added; the
                // no-op start value avoids a null check.
                a = value -> {
                    waiting.handle(value);
                    handler.handle(value);
                };
            }
        }
        if (available != null) {
            handler.handle(available);
        }
    }
}
