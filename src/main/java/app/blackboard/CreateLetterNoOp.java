/*
 * A shared do-nothing view callback that rejects null and returns Unit. It is
 * DraggableLetterTouchListener's create callback when bit 8 of that constructor's defaults mask is
 * set.
 */
package app.blackboard;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class CreateLetterNoOp extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final CreateLetterNoOp INSTANCE = new CreateLetterNoOp();

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "$noName_0");
        return Unit.INSTANCE;
    }

    public CreateLetterNoOp() {
        super(1);
    }

}
