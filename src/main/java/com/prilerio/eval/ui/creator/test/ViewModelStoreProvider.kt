/*
 * Calls the producer on each invocation and returns that owner's ViewModelStore; a result that is
 * not an owner fails the cast.
 */
package com.prilerio.eval.ui.creator.test

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
