/*
 * Supplies a ViewModelStore by casting whatever the producer returns, at call time, to a
 * ViewModelStoreOwner.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelStoreProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    /**
     * The cast fails if the producer returns null or an object that is not an owner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
