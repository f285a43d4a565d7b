/*
 * Calls the owner producer, casts its result to ViewModelStoreOwner and returns that owner's
 * store.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreProducer(
    private val ownerProducer: FragmentProvider12
) : () -> ViewModelStore by {
    (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
