/*
 * Calls the owner function anew on each call and returns that owner's view model store.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer4(
    val owner: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.run { invoke() }
            .run { viewModelStore }
    }
}
