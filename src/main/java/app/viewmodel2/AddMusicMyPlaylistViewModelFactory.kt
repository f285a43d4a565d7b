/*
 * Builds the playlist-detail view model through an injected assisted factory, passing the detail,
 * optional album and optional playlist captured at construction.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail

class AddMusicMyPlaylistViewModelFactory(private val factory: MyPlaylistDetailViewModel3.AssistedFactory, private val playlistDetail: MyPlaylistDetail.Default, private val album: ItemAlbum?, private val playlist: ItemPlaylist?) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted and the result is cast to T unchecked, so callers must request
     * the class the assisted factory returns.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(playlistDetail, album, playlist) as T
    }
}
