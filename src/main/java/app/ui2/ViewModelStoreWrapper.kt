/*
 * Resolves a ViewModelStore lazily: each call runs the producer again and returns that owner's
 * current store.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreWrapper(private val storeProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return storeProducer().viewModelStore
    }
}
