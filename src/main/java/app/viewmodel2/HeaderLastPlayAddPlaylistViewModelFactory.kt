/*
 * Lets a ViewModelProvider create a view model from PlaylistDetailViewModel2.Factory for one fixed
 * ItemPlaylist.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist

class HeaderLastPlayAddPlaylistViewModelFactory(
    private val factory: PlaylistDetailViewModel2.Factory,
    private val playlist: ItemPlaylist,
) : ViewModelProvider.Factory {
    /**
     * The requested class is not checked; the factory's result is cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(playlist) as T
}
