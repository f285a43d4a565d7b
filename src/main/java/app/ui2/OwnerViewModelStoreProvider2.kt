/*
 * Calls the producer on each invocation and returns the view model store of whatever it yields at
 * that moment.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore

class OwnerViewModelStoreProvider2(private val ownerProducer: FragmentProviderLambda) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
