/*
 * Returns the view model store of whatever owner the producer yields at call time; a non-owner
 * throws ClassCastException.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider6(
    @JvmField val ownerProducer: () -> Any,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (this.ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
