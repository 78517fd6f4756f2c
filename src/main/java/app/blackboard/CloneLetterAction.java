/*
 * Wraps BlackboardViewModel.addLetterCopy as a one-argument Kotlin function, so code that takes a
 * callback for a letter ImageView can place a copy of it on the board. A null argument is rejected
 * before the copy is made.
 */
package app.blackboard;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class CloneLetterAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final BlackboardViewModel viewModel;

    @Override
    public Object invoke(Object letter) {
        ImageView letterView = (ImageView) letter;
        Intrinsics.checkNotNullParameter(letterView, "it");

        try {
            BlackboardViewModel.addLetterCopy(this.viewModel, letterView);
        } catch (Throwable e) {
        }

        return Unit.INSTANCE;
    }

    public CloneLetterAction(BlackboardViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

}
