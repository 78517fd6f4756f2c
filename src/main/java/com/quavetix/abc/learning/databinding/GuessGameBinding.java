/*
 * Holds the guess game views, handed in by the caller, and exposes the replay and letter buttons
 * under two names each. The constructor stores every view once under its layout name. It then
 * copies the same references into actionButton and optionButton1 to optionButton6, so code can
 * loop over the options or address them by number without knowing the layout ids.
 */
package com.quavetix.abc.learning.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of R.layout.fragment_guess_game. The option buttons one to six are the letter
 * buttons iv_letter_one..iv_letter_six; the action button is the replay button ib_play_sound.
 */
public final class GuessGameBinding {

    public final ConstraintLayout root;
    public final Guideline glGuessDivider;
    public final Flow guessGameFlow;
    public final ImageButton ibPlaySound;
    public final ImageButton ivLetterOne;
    public final ImageButton ivLetterTwo;
    public final ImageButton ivLetterThree;
    public final ImageButton ivLetterFour;
    public final ImageButton ivLetterFive;
    public final ImageButton ivLetterSix;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * These are the same objects as ibPlaySound and ivLetterOne to ivLetterSix, not copies, so a
     * listener set on optionButton3 is on ivLetterThree.
     */
    public final ImageButton actionButton;
    public final ImageButton optionButton1;
    public final ImageButton optionButton2;
    public final ImageButton optionButton3;
    public final ImageButton optionButton4;
    public final ImageButton optionButton5;
    public final ImageButton optionButton6;

    /**
     * The letter buttons are taken in alphabetical order of their names (Five, Four, One, Six,
     * Three, Two), not in number order. All are ImageButtons, so a call that passes them in number
     * order compiles and mixes them up.
     */
    public GuessGameBinding(ConstraintLayout root, Guideline glGuessDivider, Flow guessGameFlow, ImageButton ibPlaySound,
                            ImageButton ivLetterFive, ImageButton ivLetterFour, ImageButton ivLetterOne, ImageButton ivLetterSix,
                            ImageButton ivLetterThree, ImageButton ivLetterTwo,
                            ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.root = root;
        this.glGuessDivider = glGuessDivider;
        this.guessGameFlow = guessGameFlow;
        this.ibPlaySound = ibPlaySound;
        this.ivLetterOne = ivLetterOne;
        this.ivLetterTwo = ivLetterTwo;
        this.ivLetterThree = ivLetterThree;
        this.ivLetterFour = ivLetterFour;
        this.ivLetterFive = ivLetterFive;
        this.ivLetterSix = ivLetterSix;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.actionButton = ibPlaySound;
        this.optionButton1 = ivLetterOne;
        this.optionButton2 = ivLetterTwo;
        this.optionButton3 = ivLetterThree;
        this.optionButton4 = ivLetterFour;
        this.optionButton5 = ivLetterFive;
        this.optionButton6 = ivLetterSix;
    }
}
