/*
 * Gives a pressed view a short shrink-and-restore animation and, on release, replays the current
 * answer sound from the view model.
 */
package app.guessgame;

import android.view.MotionEvent;
import android.view.View;

import com.quavetix.abc.learning.fragments.games.guess.GuessGameFragment;

import app.lesson.SecurePrefs;

import kotlin.jvm.internal.Intrinsics;

public final class GuessGameTouchListener implements View.OnTouchListener {

    public final GuessGameFragment fragment;

    public GuessGameTouchListener(GuessGameFragment guessGameFragment) {
        this.fragment = guessGameFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GuessGameFragment fragment = this.fragment;
        int zeroIndex = GuessGameFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, such as moves, only fall
        // through to the return.
        if (motionEvent.getAction() == 0) {
            view.animate().scaleY(0.9f).scaleX(0.9f).setDuration(50L);
        }
        if (motionEvent.getAction() == 1) {
            view.animate().scaleY(1.0f).scaleX(1.0f).setDuration(50L);
            GuessGameViewModel viewModel = fragment.getViewModel();
            // Both channel volumes come from SecurePrefs.speedFactor, with priority 0, no loop and
            // normal rate.
            viewModel.soundPool.play(viewModel.soundId, (float) SecurePrefs.speedFactor, (float) SecurePrefs.speedFactor, 0, 0, 1.0f);
        }
        // Returning true consumes every event, so the view's own touch handling does not run.
        return true;
    }
}
