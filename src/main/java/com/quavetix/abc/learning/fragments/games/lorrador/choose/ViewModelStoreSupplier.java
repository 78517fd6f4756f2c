/*
 * Function0 that yields a ViewModelStore by calling the wrapped producer and asking the returned
 * owner for its store. ChooseFragment gives it to createViewModelLazy as the store producer.
 */
package com.quavetix.abc.learning.fragments.games.lorrador.choose;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {

    public final Function0<ViewModelStoreOwner> ownerProducer;

    @Override
    public Object invoke() {
        // The owner is looked up on each invoke, not at construction; a producer result that is
        // not a ViewModelStoreOwner throws ClassCastException.
        ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        return store;
    }


    public ViewModelStoreSupplier(Function0 function) {
        super(0);
        this.ownerProducer = function;
    }
}
