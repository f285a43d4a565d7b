/*
 * Calls the producer each time it is invoked, so the owner is resolved at call time, not at
 * construction, and returns that owner's viewModelStore.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreWrapperAlt(private val storeProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return storeProducer().viewModelStore
    }
}
