/*
 * Implements a suspendable step that clears focus, without forcing it, only when the flag state is
 * true at call time.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

internal suspend fun ClearFocusEffect(
    shouldClearFocus: State<Boolean>,
    focusManager: FocusManager
) {
    if (shouldClearFocus.value) {
        focusManager.clearFocus(false)
    }
}
