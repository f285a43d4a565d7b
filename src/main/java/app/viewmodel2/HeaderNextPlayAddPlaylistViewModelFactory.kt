/*
 * Adapts a playlist view model factory to ViewModelProvider.Factory by binding one fixed playlist.
 * create ignores the requested class and casts the result to T without a check.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist

class HeaderNextPlayAddPlaylistViewModelFactory(
    private val factory: PlaylistViewModel.PlaylistViewModelFactory,
    private val playlist: ItemPlaylist,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(
            playlist,
        ) as T
    }
}
