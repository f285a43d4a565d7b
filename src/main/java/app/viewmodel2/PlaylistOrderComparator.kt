package app.viewmodel2

import jp.alvono.recmusic.model.ItemMyPlaylistItem

/**
 * Orders by playlistOrder ascending; the type parameter T is never used.
 */
class PlaylistOrderComparator<T> : Comparator<ItemMyPlaylistItem> {
    override fun compare(p0: ItemMyPlaylistItem, p1: ItemMyPlaylistItem): Int {
        return compareValues(p0.playlistOrder, p1.playlistOrder)
    }
}
