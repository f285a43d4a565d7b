/*
 * Implements a no-argument callback that returns the wrapped boolean state's value each time it is
 * called.
 */
package app.ui.compose

import androidx.compose.runtime.State

class BooleanStateReader(
    private val state: State<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean = state.value
}
