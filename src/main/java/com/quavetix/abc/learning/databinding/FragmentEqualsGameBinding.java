/*
 * Keeps the root layout as r along with its Flow helper, stored as given. The Flow must be a child
 * of that root to lay out the cards added there.
 */
package com.quavetix.abc.learning.databinding;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of R.layout.fragment_equals_game, built by hand in GalroVoFragment: r is the root,
 * which the cards are added to, and equalsGameFlow lays them out.
 */
public final class FragmentEqualsGameBinding {
    public final ConstraintLayout r;
    public final Flow equalsGameFlow;

    public FragmentEqualsGameBinding(ConstraintLayout root, Flow equalsGameFlow) {
        this.r = root;
        this.equalsGameFlow = equalsGameFlow;
    }
}
