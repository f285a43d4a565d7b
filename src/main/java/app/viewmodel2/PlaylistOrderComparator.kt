/*
 * Orders playlist items ascending by playlistOrder, and compareValues places null before any
 * non-null value.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ItemMyPlaylistItem

class PlaylistOrderComparator<T> : Comparator<ItemMyPlaylistItem> {
    override fun compare(o1: ItemMyPlaylistItem, o2: ItemMyPlaylistItem): Int {
        return compareValues(o1.playlistOrder, o2.playlistOrder)
    }
}
