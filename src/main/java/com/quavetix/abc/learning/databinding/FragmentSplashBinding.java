/*
 * Inflates or binds the splash layout and holds its root and single image. inflate always inflates
 * without attaching, adds the view itself if asked, then hands it to bind. bind finds the image by
 * id and throws if it is absent. With the constructor private, bind is the only way to get an
 * instance.
 */
package com.quavetix.abc.learning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavetix.abc.learning.R;

/**
 * View binding of R.layout.fragment_splash.
 */
public final class FragmentSplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgSplash;

    private FragmentSplashBinding(ConstraintLayout rootView, ImageView imgSplash) {
        this.rootView = rootView;
        this.imgSplash = imgSplash;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false still uses parent to build layout params, but it returns the new
        // view rather than the parent, which bind needs as its root.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSplashBinding bind(View rootView) {
        int id = R.id.img_splash;
        // The search runs through the root's descendants but skips the root itself.
        ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
        if (imgSplash == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        return new FragmentSplashBinding((ConstraintLayout) rootView, imgSplash);
    }
}
