/*
 * A coroutine context element that carries a Throwable and is keyed by the single static KEY, so a
 * context holding it can be queried with get(KEY). fold, get, minusKey and plus each delegate to
 * the standard Element default implementations. That gives the usual behaviour of a context with
 * one element.
 */
package app.pool;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Failure implements CoroutineContext.Element {
    public static final Key KEY = new Key(null);

    /**
     * Stored exactly as passed; the constructor does no check, so it may be null.
     */
    public final Throwable cause;

    public Failure(Throwable cause) {
        super();
        this.cause = cause;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return KEY;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    /**
     * Key type for Failure. The marker argument is ignored, and KEY is built with null.
     */
    public static final class Key implements CoroutineContext.Key<Failure> {
        public Key(DefaultConstructorMarker marker) {
            super();
        }
    }
}
