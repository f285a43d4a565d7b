/*
 * Binds one playlist item to an ItemEditMusicViewModel factory for ViewModelProvider. create
 * ignores modelClass and casts the result to T without a check.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMyPlaylistItem

internal class ItemEditMusicViewModelFactory(
    private val factory: ItemEditMusicViewModel.Factory,
    private val item: ItemMyPlaylistItem,
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(
            item,
        ) as T
    }
}
