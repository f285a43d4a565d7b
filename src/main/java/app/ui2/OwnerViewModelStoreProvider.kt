/*
 * Resolves the owner on every call and casts it to ViewModelStoreOwner; a value that is not an
 * owner throws ClassCastException.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ownerProducer が返す ViewModelStoreOwner の ViewModelStore を返す。
 */
class OwnerViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore =
		(ownerProducer() as ViewModelStoreOwner).viewModelStore
}
