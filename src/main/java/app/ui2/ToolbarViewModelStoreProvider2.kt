/*
 * Returns the ViewModelStore of whatever the producer yields, casting it to ViewModelStoreOwner; a
 * non-owner result throws ClassCastException.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ToolbarViewModelStoreProvider2(private val ownerProducer: Function0<*>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
