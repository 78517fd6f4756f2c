/*
 * Binds the start screen: inflate creates the layout, and bind looks up eight views by id in a
 * fixed order before building the binding through the private constructor. bind wraps the lookups
 * in a labelled block so they all share one failure path. The first missing view breaks out with
 * id still holding that view's resource, and the code after the block turns it into the error.
 */
package com.quavetix.abc.learning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavetix.abc.learning.R;

/**
 * View binding of R.layout.fragment_start.
 */
public final class FragmentStartBinding implements ViewBinding {
    /**
     * bind creates an instance only after every lookup succeeds, so none of these fields is ever
     * null.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View btnAlphabet;

    @NonNull
    public final View btnGames;

    @NonNull
    public final View btnNumbers;

    @NonNull
    public final ImageView btnPlayMusic;

    @NonNull
    public final View btnSpecialOffer;

    @NonNull
    public final View btnWriting;

    /**
     * A ConstraintLayout Group changes visibility for all its referenced views together.
     */
    @NonNull
    public final Group groupTimeLeft;

    @NonNull
    public final SeekBar seekBar;

    private FragmentStartBinding(@NonNull ConstraintLayout rootView, @NonNull View btnAlphabet,
            @NonNull View btnGames, @NonNull View btnNumbers, @NonNull ImageView btnPlayMusic,
            @NonNull View btnSpecialOffer, @NonNull View btnWriting, @NonNull Group groupTimeLeft,
            @NonNull SeekBar seekBar) {
        this.rootView = rootView;
        this.btnAlphabet = btnAlphabet;
        this.btnGames = btnGames;
        this.btnNumbers = btnNumbers;
        this.btnPlayMusic = btnPlayMusic;
        this.btnSpecialOffer = btnSpecialOffer;
        this.btnWriting = btnWriting;
        this.groupTimeLeft = groupTimeLeft;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is marked nullable, yet a null parent with attachToParent true makes addView throw.
     */
    @NonNull
    public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes root the new view rather than parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStartBinding bind(@NonNull View rootView) {
        // id is declared outside the block because, once the block is left, it must still hold the
        // resource of the failed lookup.
        int id;
        // break missingId skips the return and lands on the error path. The block cannot end
        // normally, because its last statement returns.
        missingId:
        {
            id = R.id.btn_alphabet;
            View btnAlphabet = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first missing view, so the error names only that one. For
            // example, if btn_games and seek_bar are both gone, the message names btn_games.
            if (btnAlphabet == null) break missingId;
            id = R.id.btn_games;
            View btnGames = ViewBindings.findChildViewById(rootView, id);
            if (btnGames == null) break missingId;
            id = R.id.btn_numbers;
            View btnNumbers = ViewBindings.findChildViewById(rootView, id);
            if (btnNumbers == null) break missingId;
            id = R.id.btn_play_music;
            ImageView btnPlayMusic = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayMusic == null) break missingId;
            id = R.id.btn_special_offer;
            View btnSpecialOffer = ViewBindings.findChildViewById(rootView, id);
            if (btnSpecialOffer == null) break missingId;
            id = R.id.btn_writing;
            View btnWriting = ViewBindings.findChildViewById(rootView, id);
            if (btnWriting == null) break missingId;
            id = R.id.group_time_left;
            // findChildViewById is generic, so its result is cast to the declared type; a view
            // with this id but of another class throws ClassCastException.
            Group groupTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (groupTimeLeft == null) break missingId;
            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) break missingId;
            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new FragmentStartBinding((ConstraintLayout) rootView, btnAlphabet, btnGames,
                    btnNumbers, btnPlayMusic, btnSpecialOffer, btnWriting, groupTimeLeft, seekBar);
        }
        // getResourceName gives the full resource name, in package:type/entry form, ending for
        // example in id/btn_games.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that full name, the same
        // exception type the splash binding throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
