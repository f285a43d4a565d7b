/*
 * A zero-argument function object that passes each call on to the wrapped callback.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

internal class InvokeCallbackAction(
    private val callback: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        callback()
    }
}
