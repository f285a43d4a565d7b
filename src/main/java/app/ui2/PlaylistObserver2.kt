/*
 * Observes playlist lists and submits them as card items to one of two lists in the main screen
 * binding, picked by kind; every card shares the owner's playlistViewModel.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.databinding.MainScreenBinding
import app.ui.list.PlaylistAdapter
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.PlaylistType
import jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel

class PlaylistObserver2(
    val binding: MainScreenBinding,
    val owner: HomeFragment,
    val kind: Int
) : Observer<Any?> {
    /**
     * kind 0 feeds historyList with THEME cards; any other kind, e.g. 1, feeds artistsList with
     * RECOMMEND_ARTIST cards.
     */
    override fun onChanged(value: Any?) = when (kind) {
        0 -> {
            // A null or non-list value throws on this cast, and the list's adapter must be a
            // PlaylistAdapter.
            @Suppress("UNCHECKED_CAST")
            val playlist = value as List<ItemPlaylist.Playlist>
            (binding.historyList.adapter as PlaylistAdapter).submitItems(playlist.map {
                ListItem.PlaylistCardItem(
                    it, PlaylistType.THEME, owner.playlistViewModel
                )
            }.toList())
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val playlist = value as List<ItemPlaylist.Playlist>
            (binding.artistsList.adapter as PlaylistAdapter).submitItems(playlist.map {
                ListItem.PlaylistCardItem(
                    it, PlaylistType.RECOMMEND_ARTIST, owner.playlistViewModel
                )
            }.toList())
        }
    }
}
