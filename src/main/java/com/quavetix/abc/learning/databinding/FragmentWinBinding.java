/*
 * Ties the win layout's views to typed fields so the screen can reach the ad, the animation, the
 * close button and the text without lookups. inflate builds the view tree and hands it to bind.
 * bind finds each required child by id and either returns a full binding or throws an error naming
 * the first view it could not find. getRoot gives back the layout's top ConstraintLayout, which
 * the fragment returns as its view.
 */
package com.quavetix.abc.learning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.quavetix.abc.learning.R;

/**
 * View binding of R.layout.fragment_win.
 */
public final class FragmentWinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NativeAdView ad;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton btnWinClose;

    @NonNull
    public final TextView tvWin;

    private FragmentWinBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView ad,
            @NonNull LottieAnimationView animationView, @NonNull MaterialButton btnWinClose,
            @NonNull TextView tvWin) {
        this.rootView = rootView;
        this.ad = ad;
        this.animationView = animationView;
        this.btnWinClose = btnWinClose;
        this.tvWin = tvWin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is always inflated unattached, so its layout parameters come from parent while
        // adding it stays a separate step taken only when asked.
        View root = inflater.inflate(R.layout.fragment_win, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWinBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the missing view. If
        // animation_view is absent, the message ends in that id's resource name, of the form
        // package:id/animation_view.
        int id;
        missingId:
        {
            id = R.id.ad;
            NativeAdView ad = ViewBindings.findChildViewById(rootView, id);
            if (ad == null) break missingId;
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) break missingId;
            id = R.id.btn_win_close;
            MaterialButton btnWinClose = ViewBindings.findChildViewById(rootView, id);
            if (btnWinClose == null) break missingId;
            id = R.id.tv_win;
            TextView tvWin = ViewBindings.findChildViewById(rootView, id);
            if (tvWin == null) break missingId;
            // The root itself must be a ConstraintLayout; any other type makes this cast throw
            // ClassCastException instead of the missing-view error.
            return new FragmentWinBinding((ConstraintLayout) rootView, ad, animationView,
                    btnWinClose, tvWin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
