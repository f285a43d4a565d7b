/*
 * Immutable holder for a toolbar with a left and a right button: optional labels and left icon
 * description, enabled flags, and for each button an interaction source with its pressed state.
 * The right button also carries a nullable enable-press state. Constructor values are copied into
 * read-only properties, several under shorter names, and the class is marked @Stable for Compose.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import app.viewmodel2.TitleInputViewModel

@Stable
class ToolbarLeftRightButtonState(
    toolbarLeftRightButtonViewModel: TitleInputViewModel,
    leftButtonLabel: String?,
    leftIconDescription: String?,
    leftButtonState: Boolean,
    rightButtonLabel: String?,
    rightButtonState: Boolean,
    rightIconInteractionSource: MutableInteractionSource,
    rightIconIsPressed: State<Boolean>,
    rightIconIsEnablePress: State<Boolean?>,
    leftIconInteractionSource: MutableInteractionSource,
    leftIconIsPressed: State<Boolean>,
) {
    val leftLabel = leftButtonLabel
    val leftIconDescription = leftIconDescription
    /**
     * Plain Boolean fixed at construction, unlike the State fields, so a change needs a new
     * instance.
     */
    val leftEnabled = leftButtonState
    val rightLabel = rightButtonLabel
    val rightEnabled = rightButtonState
    val rightInteractionSource = rightIconInteractionSource
    val rightIconPressed = rightIconIsPressed
    /**
     * Nullable State, so readers must handle null in addition to true and false.
     */
    val rightIconEnablePressed = rightIconIsEnablePress
    val leftInteractionSource = leftIconInteractionSource
    val leftIconPressed = leftIconIsPressed
}
