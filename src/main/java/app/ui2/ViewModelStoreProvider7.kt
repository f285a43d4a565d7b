/*
 * Returns the ViewModelStore of whatever owner the producer supplies.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ownerProducerが返すViewModelStoreOwnerのViewModelStoreを返す
 *
 * @constructor
 *
 * @param ownerProducer ViewModelStoreOwnerを返す関数
 */
internal class ViewModelStoreProvider7(
    private val ownerProducer: FragmentReturner2,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The producer is called on each invocation, and its result must be a ViewModelStoreOwner
        // or the cast throws.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
