package app.blackboard;

import android.view.View;

import hb.l_2;

import m4.a0_2;

import ya.k_2;

/**
 * Default createNewLetter callback, used when defaults bit 8 is set.
 */
public final class CreateLetterNoOp extends ib.i_2 implements l_2 {
    public static final CreateLetterNoOp INSTANCE = new CreateLetterNoOp();

    @Override
    public Object invoke(Object view) {
        a0_2.i((View) view, "$noName_0");
        return k_2.a;
    }

    public CreateLetterNoOp() {
        super(1);
    }

}
