package app.blackboard;

import android.view.View;

import hb.l_2;

import m4.a0_2;

import ya.k_2;

/**
 * Default deleteLetter callback, used when defaults bit 16 is set; one shared instance.
 */
public final class DeleteLetterNoOp extends ib.i_2 implements l_2 {
    public static final DeleteLetterNoOp INSTANCE;

    @Override
    public Object invoke(Object view) {
        a0_2.i((View) view, "$noName_0");
        return k_2.a;
    }

    public DeleteLetterNoOp() {
        super(1);
    }

    static {
        DeleteLetterNoOp noOp = new DeleteLetterNoOp();
        INSTANCE = noOp;
    }
}
