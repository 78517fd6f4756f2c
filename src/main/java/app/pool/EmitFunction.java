/*
 * Wraps FlowCollector.emit as a three-argument Kotlin function reference. invoke casts its
 * arguments to a collector, a value and a continuation, calls emit with them and returns whatever
 * emit returns. The constructor records arity 3, the owner class, the name and the JVM signature
 * of emit.
 */
package app.pool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunction extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance, so callers reuse one reference rather than creating new ones.
     */
    public static final EmitFunction INSTANCE = new EmitFunction();

    @Nullable
    @Override
    public Object invoke(@NonNull Object p1, @Nullable Object p2, @NonNull Object p3) {
        return ((FlowCollector<Object>) p1).emit(p2, (Continuation<? super Unit>) p3);
    }

    public EmitFunction() {
        super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }
}
