/*
 * Adapts the item playlist factory to ViewModelProvider, so a provider builds the view model for
 * the held playlist; the requested model class is ignored.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist

class HeaderShowPlaylistViewModelFactory(
    private val factory: ItemPlaylistViewModel.Factory,
    private val playlist: ItemPlaylist
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(playlist) as T
    }
}
