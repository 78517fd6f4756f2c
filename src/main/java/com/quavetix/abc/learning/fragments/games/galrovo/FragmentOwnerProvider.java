/*
 * Wraps a fragment in a no-argument function that returns that same fragment, so
 * ViewModelStoreProvider can use it as the owner of a view model store.
 */
package com.quavetix.abc.learning.fragments.games.galrovo;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentOwnerProvider(Fragment $outer) {
        super(0);
        this.fragment = $outer;
    }
}
