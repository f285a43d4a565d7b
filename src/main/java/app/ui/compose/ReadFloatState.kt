/*
 * Reads the Float state only when called, so callers get its current value.
 */
package app.ui.compose

import androidx.compose.runtime.State

private class ReadFloatState(
    private val state: State<Float>,
) : () -> Float {

    override fun invoke(): Float = state.value
}
