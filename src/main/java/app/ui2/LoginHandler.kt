/*
 * Supplies a ViewModelStore by calling the owner producer and casting its result to
 * ViewModelStoreOwner; any other result throws.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class LoginHandler(private val ownerProducer: Function0<*>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
