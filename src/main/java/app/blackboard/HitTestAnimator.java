/*
 * Handles a dropped letter view. If the view's centre falls inside the trash box's hit rectangle,
 * the view shrinks to nothing over 350 ms, and a DeferredAction for the fragment and the view runs
 * when that animation ends. Otherwise nothing changes. bindingWrite must already be set.
 */
package app.blackboard;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.quavetix.abc.learning.fragments.blackboard.BlackboardFragment;

import binding.BlackboardBinding;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.DeferredAction;

import kotlin.Unit;

public final class HitTestAnimator extends kotlin.jvm.internal.Lambda implements Function1 {
    public final BlackboardFragment fragment;

    @Override
    public Object invoke(Object view) {
        View view1 = (View) view;
        Intrinsics.checkNotNullParameter(view1, "view");
        BlackboardFragment fragment = this.fragment;
        int prefixSum = BlackboardFragment.INITIAL_OFFSET;
        Objects.requireNonNull(fragment);
        // Width and height are halved in integer arithmetic before being added. Example: x 100 and
        // width 61 give centreX 130.
        float centreX = view1.getX() + view1.getWidth() / 2;
        float centreY = view1.getY() + view1.getHeight() / 2;
        Rect writingLocation = new Rect();
        BlackboardBinding binding = fragment.bindingWrite;
        if (binding != null) {
            ((ImageView) binding.trashBox).getHitRect(writingLocation);
            if (writingLocation.contains((int) centreX, (int) centreY)) {
                view1.animate().scaleX(0.0F).scaleY(0.0F).withEndAction(new DeferredAction(fragment, view1)).setDuration(350L);
            }
            return Unit.INSTANCE;
        }
        // Reached only while bindingWrite is null, where the Kotlin helper throws
        // UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("bindingWrite");
        throw null;
    }

    public HitTestAnimator(BlackboardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

}
