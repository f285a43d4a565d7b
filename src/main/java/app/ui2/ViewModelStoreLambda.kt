/*
 * Returns the viewModelStore of the owner that ownerProducer yields, which must implement
 * ViewModelStoreOwner.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

internal class ViewModelStoreLambda(val ownerProducer: FragmentReturner2) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
