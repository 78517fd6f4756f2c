/*
 * Plays a sound, then builds the answer by joining the tags of the fragment's tile views in list
 * order. It then launches a coroutine in the view model's scope to check that answer, passing a
 * SlideOutAction as the callback named "correct". The answer therefore depends on whatever order
 * wordViews has when this runs, such as the left-to-right order ArrangeTilesAction leaves.
 */
package app.pictures;

import android.util.TypedValue;
import android.widget.ImageView;

import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CheckAnswerAction extends Lambda implements Function0 {

    public final PicturesGameFragment fragment;

    public final TypedValue value;

    public CheckAnswerAction(PicturesGameFragment fragment, TypedValue value) {
        super(0);

        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public Object invoke() {

        PicturesGameFragment fragment = this.fragment;

        int zeroIndex = PicturesGameFragment.ZERO_INDEX;

        PicturesGameViewModel viewModel = fragment.getViewModel();

        // Sound id 1 at full left and right volume, priority 0, no loop and normal playback rate.
        viewModel.soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);

        String word = "";

        for (ImageView wordView : this.fragment.wordViews) {

            Object tag = wordView.getTag();

            // stringPlus appends the tag's string form, so tags "C", "A", "T" give "CAT", and a
            // null tag would add "null".
            String buildString = Intrinsics.stringPlus(word, tag);

            word = buildString;
        }

        PicturesGameViewModel viewModel2 = this.fragment.getViewModel();

        PicturesGameFragment fragment2 = this.fragment;
        TypedValue value2 = value;
        SlideOutAction slideOut = new SlideOutAction(fragment2, value2);
        Objects.requireNonNull(viewModel2);

        Intrinsics.checkNotNullParameter(word, "word");
        Intrinsics.checkNotNullParameter(slideOut, "correct");

        String answer = word;
        // The check runs asynchronously: this method returns before the answer is checked, and
        // SlideOutAction is handed to the continuation rather than run here.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> CheckAnswerContinuationKt.checkAnswerContinuation(viewModel2, answer, slideOut, cont));

        return Unit.INSTANCE;
    }
}
