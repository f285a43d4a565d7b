/*
 * Wraps a FocusManager as a no-argument callback that clears the current focus.
 */
package app.ui.compose

import androidx.compose.ui.focus.FocusManager

private class ClearFocusAction(
    private val focusManager: FocusManager,
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
    }
}
