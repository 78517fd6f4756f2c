/*
 * Holds the catch game's root, its game field and five star images, stored by the constructor
 * without checks. It does not implement ViewBinding and has no getRoot, so callers reach the root
 * through the field.
 */
package com.quavetix.abc.learning.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of R.layout.fragment_catch, built by hand in CatchFragment: f is the game field the
 * flying items are added to, star1..star5 the stars that light up one per caught item.
 */
public final class FragmentCatchBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout f;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * The gameField parameter is stored in f. The stars come in order as star1 to star5.
     */
    public FragmentCatchBinding(ConstraintLayout root, ConstraintLayout gameField, ImageView star1,
            ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.root = root;
        this.f = gameField;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }
}
