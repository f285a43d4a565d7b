/*
 * Builds a checkbox callback that copies the held checked state's current value into the view
 * model's published value.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.viewmodel2.MyPlaylistEditViewModel

private fun CheckedStateLambda(viewModel: MyPlaylistEditViewModel, checkedState: MutableState<Boolean>): (Boolean) -> Unit = {
    viewModel.published.value = checkedState.value
}
