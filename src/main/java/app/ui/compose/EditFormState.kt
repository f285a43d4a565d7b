/*
 * Groups what an edit form reads and triggers: the observed image url, image flag and bitmap, the
 * editable name, description and checked values with their change callbacks, a banned flag, and
 * the tooltip state with its handlers.
 */
package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class EditFormState(
    val initImageUrl: State<String?>,
    val isSetImageUrl: State<Boolean?>,
    val bitmap: State<Bitmap?>,
    val onDismiss: () -> Unit,
    val name: MutableState<String>,
    val description: MutableState<String>,
    val onNameChange: (String) -> Unit,
    val onDescriptionChange: (String) -> Unit,
    val checked: MutableState<Boolean>,
    val onCheckedChange: (Boolean) -> Unit,
    val isBanned: State<Boolean?>,
    val isTooltipEnabled: Boolean,
    val showTooltipState: MutableState<Boolean>,
    val onTooltip: () -> Unit
)
