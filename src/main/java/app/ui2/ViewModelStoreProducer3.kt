/*
 * Each call casts the produced owner to ViewModelStoreOwner and returns its ViewModelStore.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer3(private val ownerProducer: FragmentGetter2) : () -> ViewModelStore {
  override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
