/*
 * Adapts the library builder to ViewModelProvider.Factory, so the playlist-edit ViewModel is
 * always created from the playlist list given here.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMyPlaylist

class EditMyPlaylistListViewModelFactory(private val builder: LibraryViewModel2.LibraryViewModelFactory,
                                         private val playlists: ArrayList<ItemMyPlaylist.Library>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; the builder receives the stored list itself and its result is
        // cast to T unchecked.
        return builder.create(playlists) as T
    }
}
