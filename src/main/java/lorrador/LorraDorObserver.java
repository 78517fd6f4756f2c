/*
 * Observes the catch game's live data and updates the fragment's screen, with the behaviour chosen
 * by the mode given at construction. In mode 0 each new game item is inflated into a view, placed
 * at a random horizontal spot, animated upward for several seconds and made clickable. In any
 * other mode the value is a star index: the matching star is marked selected, and index 4 logs a
 * game-ended event and navigates to the win screen with the game finish type. Both paths read the
 * binding, image generator, star list and analytics from the fragment, so those must be set up
 * first.
 */
package lorrador;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.fragments.games.lorrador.game.CatchFragment;
import com.quavetix.abc.learning.helpers.FinishType;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.win.effects.EffectBase;
import gameobjects.Flyer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import com.quavetix.abc.learning.databinding.FragmentCatchBinding;

import events.EventLogger;

/**
 * A mode that doesn't match the observed stream makes the cast in onChanged fail with ClassCastException.
 */
public final class LorraDorObserver implements Observer {
    // 0: a new item is added to the game field; otherwise: the current star index changed.
    public final int mode;
    public final CatchFragment fragment;

    public LorraDorObserver(CatchFragment catchFragment, int mode) {
        this.mode = mode;
        this.fragment = catchFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                final CatchFragment catchFragment = this.fragment;
                final EffectBase effectBase = (EffectBase) obj;
                int defaultState = CatchFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(catchFragment, "this$0");
                FragmentCatchBinding binding = catchFragment.bindingGame;
                // bindingGame is a late-initialised field; reading it before the view exists
                // throws rather than returning null.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingGame");
                    throw null;
                }
                ViewGroup viewGroup = (ConstraintLayout) binding.f;
                ImageGenerator imageGenerator = catchFragment.imageGenerator;
                if (imageGenerator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageGenerator");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(effectBase, "it");
                FragmentCatchBinding binding2 = catchFragment.bindingGame;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingGame");
                    throw null;
                }
                ViewGroup viewGroup2 = (ConstraintLayout) binding2.f;
                Intrinsics.checkNotNullExpressionValue(viewGroup2, "bindingGame.gameField");
                // The field is passed as parent only for layout parameters, with attachToRoot
                // false; the view is attached later with addView.
                View inflate = LayoutInflater.from(imageGenerator.context).inflate(R.layout.item_catch, viewGroup2, false);
                // missingId tracks the child looked up last, so the exception below names
                // whichever image was not found.
                int missingId = R.id.img_catch_item;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_catch_item);
                if (imageView != null) {
                    missingId = R.id.img_fire_catch_item;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_fire_catch_item);
                    if (imageView2 != null) {
                        final LinearLayout linearLayout = (LinearLayout) inflate;
                        // Elevation is a random whole value from 0 to 16 inclusive, which gives
                        // overlapping items a random stacking order.
                        linearLayout.setElevation(RangesKt.random(new IntRange(0, 16), Random.Default));
                        imageView.setImageDrawable(effectBase.drawable);
                        imageView2.setImageDrawable(imageGenerator.fireDrawable);
                        // Subtracting the image's layout height keeps the item inside the field,
                        // e.g. a field 1000 wide and an image 100 high give x in 0..900; if the
                        // field is narrower than that height the range is empty and random throws.
                        linearLayout.setX(RangesKt.random(new IntRange(0, imageGenerator.fieldWidth - imageView.getLayoutParams().height), Random.Default));
                        // The UFO image is resized only after its x position has been chosen from
                        // the old size.
                        if (effectBase instanceof Flyer.Ufo) {
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(-2, viewGroup2.getResources().getDimensionPixelSize(R.dimen.eng_keyboard_letter_size)));
                        }
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
                        layoutParams.topToBottom = viewGroup2.getId();
                        linearLayout.setLayoutParams(layoutParams);
                        imageGenerator.startFireAnimation(imageView2, 20);
                        linearLayout.measure(-2, -2);
                        // The view is measured first so its height is known; e.g. a field 1200
                        // high and an item 150 high give 1200 + 450 = 1650 pixels of upward
                        // travel, which ends the item well above the top.
                        final int distance = imageGenerator.fieldHeight + (linearLayout.getMeasuredHeight() * 3);
                        // Duration is a random whole number of seconds from 6 to 10, so items rise
                        // at different speeds; the end action is a runnable built around this
                        // view.
                        linearLayout.animate().translationY(-(float) distance).withEndAction(new ViewAnimationRunnable(linearLayout, 0)).setInterpolator(new LinearInterpolator()).setDuration(TimeUnit.SECONDS.toMillis(RangesKt.random(new IntRange(6, 10), Random.Default)));
                        linearLayout.setOnClickListener(new FeedbackClickListener(effectBase, imageGenerator.clickHandler));
                        viewGroup.addView(linearLayout);
                        return;
                    }
                }
                // Reached when either child image is missing from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                final CatchFragment catchFragment2 = this.fragment;
                Integer num = (Integer) obj;
                int defaultState2 = CatchFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(catchFragment2, "this$0");
                int size = catchFragment2.stars.size();
                Intrinsics.checkNotNullExpressionValue(num, "it");
                boolean inRange = true;
                // Indices outside the star list only skip the selection; they still reach the end
                // check below.
                if (num < 0 || num >= size) {
                    inRange = false;
                }
                if (inRange) {
                    catchFragment2.stars.get(num).setSelected(true);
                }
                // The game ends when the index reaches 4, and only then is anything logged or
                // navigated.
                if (num.intValue() == 4) {
                    // Analytics failures are caught and logged, so they cannot stop the navigation
                    // that follows.
                    try {
                        FirebaseAnalytics firebaseAnalytics = catchFragment2.analytics;
                        if (firebaseAnalytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
                            throw null;
                        }
                        firebaseAnalytics.logEvent("CATCH_GAME_ENDED", null);
                        EventLogger.newLogger(catchFragment2.requireContext()).impl.logEvent("CATCH_GAME_ENDED", null);
                    } catch (Throwable error) {
                        String message = error.getMessage();
                        String str = "Unknown error";
                        if (message != null) {
                            str = message;
                        }
                        Log.e("Analytics_error", str);
                    }
                    LorraDorViewModel viewModel = catchFragment2.getViewModel();
                    NavController navController = NavHostFragment.findNavController(catchFragment2);
                    // The view model is only checked for null; the directions are built without
                    // using it.
                    Objects.requireNonNull(viewModel);
                    navController.navigate(new CatchToWinDirections(FinishType.GAME, null));
                    return;
                }
                return;
        }
    }
}
