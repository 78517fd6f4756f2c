/*
 * Lays out the fragment's tile views left to right in their current visual order. It sorts
 * wordViews in place by each tile's horizontal centre. It then animates each tile to an x that
 * starts at dimensionScale and grows by the widths of the tiles before it. Because the list itself
 * is reordered, later reads of wordViews see the sorted order.
 */
package app.pictures;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ArrangeTilesAction extends Lambda implements Function0 {

    public final PicturesGameFragment fragment;

    public ArrangeTilesAction(PicturesGameFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {

        PicturesGameFragment fragment = this.fragment;

        List<ImageView> list = fragment.wordViews;

        if (list.size() > 1) {

            ViewXComparator comparator = new ViewXComparator();
            Intrinsics.checkNotNullParameter(list, "$this$sortWith");
            Intrinsics.checkNotNullParameter(comparator, "comparator");

            if (list.size() > 1) {
                Collections.sort(list, comparator);
            }
        }

        int dx = 0;

        for (ImageView imageView : fragment.wordViews) {
            ViewPropertyAnimator animator = imageView.animate();
            // Example: with dimensionScale 40 and widths 100 and 120, the tiles move to x 40 and
            // 140; widths come from the current layout, not the animated state.
            animator.x(fragment.dimensionScale + dx);

            dx += imageView.getWidth();
        }

        return Unit.INSTANCE;
    }
}
