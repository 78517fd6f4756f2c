/*
 * Holds the words game views as fields filled by whoever builds the object. Nothing here finds
 * views or checks for null, so what is passed in is what later code uses.
 */
package com.quavetix.abc.learning.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of R.layout.fragment_words_game. garraNoField holds the grey letters of the word
 * to make; the keyboard keys are added to the root and lined up by englishKeyboardFlow.
 */
public final class FragmentWordsGameBinding {

    public final ConstraintLayout root;
    public final Flow englishKeyboardFlow;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final LinearLayout garraNoField;
    public final LinearLayout garraNoFirst;

    /**
     * The views are taken by position in field order. The two LinearLayouts share a type, so
     * swapping garraNoField and garraNoFirst compiles but binds the wrong views.
     */
    public FragmentWordsGameBinding(ConstraintLayout root, Flow englishKeyboardFlow,
            ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5,
            LinearLayout garraNoField, LinearLayout garraNoFirst) {
        this.root = root;
        this.englishKeyboardFlow = englishKeyboardFlow;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.garraNoField = garraNoField;
        this.garraNoFirst = garraNoFirst;
    }
}
