/*
 * Holds a toggle control's state for Compose: checked and dragging flags as observable
 * MutableState, plus an Animatable progress value. The read-only getters give the current values,
 * so composables that read them recompose when they change.
 */
package app.ui.toggle

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class ToggleState(checked: Boolean) {
    val progress: Animatable<Float, AnimationVector1D> = Animatable(0f)
    /**
     * Makes animations or drags on progress take turns; a new mutation cancels the one already
     * running.
     */
    val mutex: MutatorMutex = MutatorMutex()

    val checkedState: MutableState<Boolean> = mutableStateOf(checked)
    val draggingState: MutableState<Boolean> = mutableStateOf(false)

    val progressValue: Float
        get() = progress.value

    val checked: Boolean
        get() = checkedState.value

    val isDragging: Boolean
        get() = draggingState.value
}
