/*
 * Supplies a ViewModelStore by calling the producer on each use and casting its result to
 * ViewModelStoreOwner; a non-owner fails with ClassCastException.
 */
package com.quavetix.abc.learning.fragments.games.garrano

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
