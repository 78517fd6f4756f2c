/*
 * Exposes the shared EmitFunction instance as a typed Function3 constant, so emit can be passed
 * around as a value.
 */
package app.pool;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitKt {
    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> EMIT;

    static {
        EMIT = (Function3)EmitFunction.INSTANCE;
    }
}
