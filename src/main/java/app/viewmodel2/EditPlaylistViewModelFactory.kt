/*
 * Builds the edit view model from the stored edit data, whatever class is requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.MyPlaylistDetail

class EditPlaylistViewModelFactory(
    val factory: MyPlaylistEditViewModel.Factory,
    val edit: MyPlaylistDetail.Edit
) : ViewModelProvider.Factory {
    /**
     * If the requested class does not match, the cast fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(edit) as T
}
