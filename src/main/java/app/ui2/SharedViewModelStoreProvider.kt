/*
 * Resolves the store lazily from whatever the producer returns, which must be a
 * ViewModelStoreOwner or the cast throws.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SharedViewModelStoreProvider(
    private val ownerProducer: FragmentProvider8
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
