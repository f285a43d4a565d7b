/*
 * A callback that sets the held boolean Compose state to false on every call.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

private class ResetBooleanStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
