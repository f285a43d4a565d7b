/*
 * Adapts the assisted PlaylistDetailViewModel3 factory to ViewModelProvider.Factory. The edit,
 * share and delete flags and the playlist are fixed at construction and passed on every create
 * call, whatever modelClass asks for.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist

class ItemPlaylistViewModelFactory constructor(
    private val factory: PlaylistDetailViewModel3.PlaylistViewModelFactory,
    private val canEdit: Boolean,
    private val canSharePlaylist: Boolean,
    private val canDeletePlaylist: Boolean,
    private val itemPlaylist: ItemPlaylist
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(
            canEdit,
            canSharePlaylist,
            canDeletePlaylist,
            itemPlaylist
        ) as T
    }
}
