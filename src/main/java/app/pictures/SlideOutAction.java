/*
 * Animation step for the "correct" callback: it slides the picture left by the float held in value
 * over 500 ms. Over the same time it fades every tile view to transparent. ViewRotationEndAction
 * runs when the picture finishes, and a DeferredAction runs after each tile. If the fragment's
 * binding is null, it throws Kotlin's uninitialized-property error instead.
 */
package app.pictures;

import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import app.tasks.DeferredAction;
import app.tasks.ViewRotationEndAction;

import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment;

import app.binding.ChooseBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SlideOutAction extends Lambda implements Function0 {

    public final PicturesGameFragment fragment;

    public final TypedValue value;

    public SlideOutAction(PicturesGameFragment fragment, TypedValue value) {
        super(0);
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public Object invoke() {

        ChooseBinding binding = this.fragment.binding;

        if (binding != null) {
            ViewPropertyAnimator animator = binding.picture.animate();
            // Translation is relative to the layout position, so a value of 300 slides the picture
            // 300 px to the left.
            animator.translationX(-value.getFloat());
            animator.setDuration(500L);
            animator.withEndAction(new ViewRotationEndAction(fragment, value));

            for (ImageView imageView : fragment.wordViews) {
                ViewPropertyAnimator animator2 = imageView.animate();
                animator2.alpha(0.0f);
                animator2.setDuration(500L);
                animator2.withEndAction(new DeferredAction(fragment, imageView));
            }

            return Unit.INSTANCE;
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Never reached, because the call above always throws; throw null only satisfies the
        // compiler.
        throw null;
    }
}
