/*
 * Turns a function that produces a ViewModelStoreOwner into one that returns that owner's
 * ViewModelStore, which GalroVoFragment hands to createViewModelLazy.
 */
package com.quavetix.abc.learning.fragments.games.galrovo;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
        // The owner is produced again on each invoke and cast, so a producer returning a non-owner
        // fails here with ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 $outer) {
        super(0);
        this.ownerProducer = $outer;
    }
}
