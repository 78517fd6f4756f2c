/*
 * One listener class serves two behaviours chosen by mode. Mode 0 gives the clicked view a short
 * tilt and has text-to-speech say the view model's current word; any other mode shows the
 * fragment's showcase.
 */
package app.pictures;

import android.view.View;
import android.view.ViewPropertyAnimator;

import lorrador.ViewAnimationRunnable;

import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PictureClickListener implements View.OnClickListener {

    public final PicturesGameFragment fragment;
    public final int mode;

    public PictureClickListener(PicturesGameFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PicturesGameFragment fragment = this.fragment;

                int zeroIndex = PicturesGameFragment.ZERO_INDEX;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Rotates to -10 degrees over 50 ms; the end action receives the view and 3, and
                // whatever follows the tilt is left to that runnable.
                ViewPropertyAnimator animator = view.animate().rotation(-10.0f);
                animator.setDuration(50L);

                animator.withEndAction(new ViewAnimationRunnable(view, 3));

                PicturesGameViewModel viewModel = fragment.getViewModel();

                // Queue mode 0 is QUEUE_FLUSH, so a repeated tap restarts the word instead of
                // queuing it behind the one being spoken.
                viewModel.textToSpeech.speak(viewModel.currentWord, 0, null, "");
                return;
            default:
                PicturesGameFragment fragment2 = this.fragment;

                int zeroIndex2 = PicturesGameFragment.ZERO_INDEX;

                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.showShowcase();
                return;
        }
    }
}
