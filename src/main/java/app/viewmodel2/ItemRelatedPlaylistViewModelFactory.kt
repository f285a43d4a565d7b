/*
 * Adapts a playlist-detail factory to ViewModelProvider.Factory by binding the edit flag,
 * subscription flag and playlist up front.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist

class ItemRelatedPlaylistViewModelFactory(private val provider: PlaylistDetailViewModel4.PlaylistDetailViewModelFactory, private val isEditable: Boolean, private val isSubscribed: Boolean, private val playlist: ItemPlaylist) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not used; whatever the provider builds is returned as T.
        return provider.create(isEditable, isSubscribed, playlist) as T
    }
}
