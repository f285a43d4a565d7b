/*
 * Observer that turns emitted lists into adapter items on the home screen. It fills one of two
 * lists, chosen by the type given at construction.
 */
package app.ui2

import app.ui.list.PlaylistAdapter
import app.ui.list.SlotListAdapter
import androidx.lifecycle.Observer
import app.databinding.MainScreenBinding
import jp.alvono.recmusic.data.api.response.Slot
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.PlaylistType

class SlotAndPlaylistObserver(
    val binding: MainScreenBinding,
    val fragment: HomeFragment,
    val type: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Type 0 sends slots to otherList. Any other value, such as 1, sends playlists to
        // bannerList.
        when (type) {
            0 -> {
                // The cast is unchecked. A null value throws, and an element that is not a Slot
                // throws when map reads it.
                val newList = (value as List<Slot>)
                    .map {
                        ListItem.HomeSlot(
                            it,
                            fragment.usingViewModel,
                            fragment.artistViewModel,
                            fragment.slotArtistViewModel
                        )
                    }
                    .toMutableList()
                (binding.otherList.adapter as SlotListAdapter).submitItems(newList)
            }

            else -> {
                // The banner list must already hold a PlaylistAdapter, or this cast throws.
                val adapter = binding.bannerList.adapter as PlaylistAdapter
                val newList = (value as List<ItemPlaylist.Playlist>)
                    .map {
                        // Every playlist here is shown as a THEME card.
                        ListItem.PlaylistCardItem(
                            it,
                            PlaylistType.THEME,
                            fragment.playlistViewModel
                        )
                    }
                    .toMutableList()
                adapter.submitItems(newList)
            }
        }
    }
}
