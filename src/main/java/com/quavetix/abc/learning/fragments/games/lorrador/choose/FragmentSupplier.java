/*
 * Function0 that returns the fragment it was built with on every call. ChooseFragment passes it to
 * ViewModelStoreSupplier so the fragment itself serves as the ViewModelStoreOwner.
 */
package com.quavetix.abc.learning.fragments.games.lorrador.choose;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
