/*
 * Immutable toolbar holder with a title supplier, optional icon resource ids, enabled flags, and
 * an interaction source with a pressed state for each button. Values are copied into read-only
 * properties and marked @Stable for Compose.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import app.viewmodel2.TitleHeaderViewModel

@Stable
class ToolbarState(
    toolbarViewModel: TitleHeaderViewModel,
    titleProvider: () -> String,
    leftIconResId: Int?,
    leftButtonState: Boolean,
    rightIconResId: Int?,
    rightButtonState: Boolean,
    rightIconInteractionSource: MutableInteractionSource,
    rightIconIsPressed: State<Boolean>,
    leftIconInteractionSource: MutableInteractionSource,
    leftIconIsPressed: State<Boolean>
) {
    /**
     * A function rather than a String, so the title is read each time the provider is called.
     */
    val titleProvider: () -> String = titleProvider
    /**
     * Nullable Int; readers must handle the case of no left icon resource.
     */
    val leftIconResId = leftIconResId
    val leftEnabled = leftButtonState
    val rightIconResId = rightIconResId
    val rightEnabled = rightButtonState
    val rightInteractionSource = rightIconInteractionSource
    val rightIconPressed = rightIconIsPressed
    val leftInteractionSource = leftIconInteractionSource
    val leftIconPressed = leftIconIsPressed
}
