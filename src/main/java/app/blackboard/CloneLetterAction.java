package app.blackboard;

import android.widget.ImageView;

import hb.l_2;

import m4.a0_2;

import ya.k_2;

public final class CloneLetterAction extends ib.i_2 implements l_2 {
    public final BlackboardViewModel viewModel;

    @Override
    public Object invoke(Object letter) {
        ImageView letterView = (ImageView) letter;
        a0_2.i(letterView, "it");

        // Any Throwable from addLetterCopy is caught and dropped, so this callback never throws.
        try {
            BlackboardViewModel.addLetterCopy(this.viewModel, letterView);
        } catch (Throwable e) {
        }

        return k_2.a;
    }

    public CloneLetterAction(BlackboardViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

}
