/*
 * Reacts to two kinds of LiveData updates for the guess game fragment, chosen by the mode given at
 * construction. In mode 0 the value is the number of stars earned: it lights the matching star
 * and, once the count reaches the fragment's star count, logs the end of the game and starts
 * navigation to the win screen. Any other mode takes a map whose keys serve as sound IDs and whose
 * values are images. It deals six images onto the option buttons, marks one at random as the
 * answer and has the view model play its sound. The fragment's binding must exist whenever a map
 * update arrives.
 */
package app.guessgame;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavetix.abc.learning.fragments.games.guess.GuessGameFragment;

import events.EventLogger;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.quavetix.abc.learning.databinding.GuessGameBinding;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.navigation.NavController;

import kotlin.random.Random;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

public final class GuessGameObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0 handles star progress, and any other value handles a new
     * round of images.
     */
    public final int mode;

    public final GuessGameFragment fragment;

    public GuessGameObserver(GuessGameFragment guessGameFragment, int mode) {
        this.mode = mode;
        this.fragment = guessGameFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                GuessGameFragment fragment = this.fragment;
                Integer num = (Integer) obj;
                int zeroIndex = GuessGameFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "it");
                // Only indices 0 to 4 address a star view, but a count outside that range still
                // reaches the end check below. For example, 2 selects the third star.
                if (num >= 0 && num <= 4) {
                    fragment.starViews.get(num).setSelected(true);
                }
                // The game ends when the count equals starCount. For example, with starCount 5 the
                // update carrying 5 logs and navigates, while 0 to 4 only light stars.
                if (num.intValue() == fragment.starCount) {
                    // Analytics failures are caught and logged, so they never stop the navigation
                    // that follows.
                    try {
                        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("GUESS_GAME_ENDED", null);
                        EventLogger.newLogger(fragment.requireContext()).impl.logEvent("GUESS_GAME_ENDED", null);
                    } catch (Throwable throwable) {
                        String message = throwable.getMessage();
                        if (message == null) {
                            message = "Unknown error";
                        }
                        Log.e("Analytics_error", message);
                    }
                    GuessGameViewModel viewModel = fragment.getViewModel();
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Objects.requireNonNull(viewModel);
                    Dispatchers dispatchers = Dispatchers.INSTANCE;
                    // Navigation runs in the view model's scope on the main dispatcher, because
                    // NavController must be used on the main thread.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> GuessWinNavigationCoroutineKt.GuessWinNavigationCoroutine(navController, cont));
                    return;
                }
                return;
            default:
                GuessGameFragment fragment2 = this.fragment;
                Map map = (Map) obj;
                int zeroIndex2 = GuessGameFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(map, "it");
                // An empty map leaves the buttons as they are, including the action button's
                // clickable state.
                if (!map.isEmpty()) {
                    GuessGameBinding binding = fragment2.binding;
                    // A null binding means the fragment's view is not set up. This call throws, so
                    // the throw null after it is never reached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageButton) binding.actionButton).setClickable(true);
                    // correctIndex is drawn from 0 up to, but not including, the map size. With
                    // six entries it is one of 0 to 5.
                    int correctIndex = Random.Default.nextInt(0, map.size());
                    // The six list.get calls below need at least six entries; with fewer,
                    // IndexOutOfBoundsException is thrown.
                    List list = CollectionsKt.toList(map.values());
                    // handler0 goes only to the button whose position equals correctIndex, and
                    // handler1 goes to every other button. Each button's position matches its
                    // index into list.
                    GuessGameClickHandler handler0 = new GuessGameClickHandler(fragment2, 0);
                    GuessGameClickHandler handler1 = new GuessGameClickHandler(fragment2, 1);
                    GuessGameBinding binding2 = fragment2.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageButton imageButton = (ImageButton) binding2.optionButton1;
                    imageButton.setImageDrawable((Drawable) list.get(0));
                    imageButton.setOnClickListener(correctIndex == 0 ? handler0 : handler1);
                    // Scales the button back to full size over 200 ms, as each of the six option
                    // buttons does after receiving its image.
                    ViewPropertyAnimator duration = imageButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
                    duration.start();
                    GuessGameBinding binding3 = fragment2.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageButton imageButton2 = (ImageButton) binding3.optionButton2;
                    imageButton2.setImageDrawable((Drawable) list.get(1));
                    imageButton2.setOnClickListener(correctIndex == 1 ? handler0 : handler1);
                    ViewPropertyAnimator duration2 = imageButton2.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
                    duration2.start();
                    GuessGameBinding binding4 = fragment2.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageButton imageButton3 = (ImageButton) binding4.optionButton3;
                    imageButton3.setImageDrawable((Drawable) list.get(2));
                    imageButton3.setOnClickListener(correctIndex == 2 ? handler0 : handler1);
                    ViewPropertyAnimator duration3 = imageButton3.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
                    duration3.start();
                    GuessGameBinding binding5 = fragment2.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageButton imageButton4 = (ImageButton) binding5.optionButton4;
                    imageButton4.setImageDrawable((Drawable) list.get(3));
                    imageButton4.setOnClickListener(correctIndex == 3 ? handler0 : handler1);
                    ViewPropertyAnimator duration4 = imageButton4.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
                    duration4.start();
                    GuessGameBinding binding6 = fragment2.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageButton imageButton5 = (ImageButton) binding6.optionButton5;
                    imageButton5.setImageDrawable((Drawable) list.get(4));
                    imageButton5.setOnClickListener(correctIndex == 4 ? handler0 : handler1);
                    ViewPropertyAnimator duration5 = imageButton5.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
                    duration5.start();
                    GuessGameBinding binding7 = fragment2.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageButton imageButton6 = (ImageButton) binding7.optionButton6;
                    imageButton6.setImageDrawable((Drawable) list.get(5));
                    imageButton6.setOnClickListener(correctIndex == 5 ? handler0 : handler1);
                    ViewPropertyAnimator duration6 = imageButton6.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
                    duration6.start();
                    GuessGameViewModel viewModel2 = fragment2.getViewModel();
                    // The key at correctIndex is taken from keySet, which walks the map in the
                    // same order as values. The stored soundId therefore belongs to the image on
                    // the correct button; for example, correctIndex 2 pairs the third key with
                    // optionButton3.
                    viewModel2.soundId = ((Number) CollectionsKt.elementAt(map.keySet(), correctIndex)).intValue();
                    // The sound coroutine runs in the view model's scope with no added context, so
                    // it uses that scope's own dispatcher.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> PlayCorrectSoundCoroutineKt.PlayCorrectSoundCoroutine(viewModel2, cont));
                    return;
                }
                return;
        }
    }
}
