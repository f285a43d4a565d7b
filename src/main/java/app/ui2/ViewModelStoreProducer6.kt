/*
 * Supplies a ViewModelStore on demand by calling the owner producer and casting its result to
 * ViewModelStoreOwner; a null or non-owner result makes the cast throw.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreProducer6(ownerProducer: FragmentReturner2) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    private val ownerProducer: () -> Any? = ownerProducer

    override fun invoke(): ViewModelStore {
        return ownerProducer().let { (it as ViewModelStoreOwner).viewModelStore }
    }
}
