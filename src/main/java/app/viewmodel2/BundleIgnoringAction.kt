/*
 * A callback taking an id and an optional Bundle that does nothing, shared through one instance.
 */
package app.viewmodel2

import android.os.Bundle

class BundleIgnoringAction : (Int, Bundle?) -> Unit {

    override fun invoke(id: Int, result: Bundle?) {
        // Both arguments are ignored.
    }

    companion object {
        @JvmField
        val INSTANCE = BundleIgnoringAction()
    }
}
