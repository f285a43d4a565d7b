/*
 * Flips a Compose Boolean state on each call, so false becomes true.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class ToggleStateAction(
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
