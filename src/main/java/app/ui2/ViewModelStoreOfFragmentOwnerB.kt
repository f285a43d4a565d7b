/*
 * Gets the fragment from FragmentOwnerA and returns its view model store; the cast holds because
 * Fragment implements ViewModelStoreOwner.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOfFragmentOwnerB(private val ownerProducer: FragmentOwnerA) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
