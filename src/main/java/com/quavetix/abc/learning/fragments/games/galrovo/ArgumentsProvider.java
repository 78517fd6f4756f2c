/*
 * Supplies a fragment's argument bundle as a no-argument function for the navigation arguments
 * lazy in GalroVoFragment, throwing IllegalStateException with the fragment's text when the
 * fragment has no arguments.
 */
package com.quavetix.abc.learning.fragments.games.galrovo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
        }
        return bundle;
    }

    public ArgumentsProvider(Fragment $outer) {
        super(0);
        this.fragment = $outer;
    }
}
