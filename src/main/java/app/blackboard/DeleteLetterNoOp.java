/*
 * A shared do-nothing view callback, created once in the static initializer, that rejects null and
 * returns Unit. It is DraggableLetterTouchListener's delete callback when bit 16 of that
 * constructor's defaults mask is set.
 */
package app.blackboard;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DeleteLetterNoOp extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final DeleteLetterNoOp INSTANCE;

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "$noName_0");
        return Unit.INSTANCE;
    }

    public DeleteLetterNoOp() {
        super(1);
    }

    static {
        DeleteLetterNoOp noOp = new DeleteLetterNoOp();
        INSTANCE = noOp;
    }
}
