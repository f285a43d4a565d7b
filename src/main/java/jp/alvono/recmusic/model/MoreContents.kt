/*
 * Models extra content results as a sealed hierarchy: four data variants each hold a typed item
 * list plus a shared nextId and count, so callers read those two fields without knowing the
 * variant.
 */
package jp.alvono.recmusic.model

sealed class MoreContents {
    abstract val nextId: Long

    abstract val count: Long

    /**
     * With all defaults a variant is empty: nextId -1, count 0, no items; every variant uses these
     * same defaults.
     */
    data class MorePlaylists(
        override val nextId: Long = -1L,
        override val count: Long = 0,
        val items: List<ItemPlaylist.Playlist> = emptyList()
    ) : MoreContents()

    data class MoreMusics(
        override val nextId: Long = -1L,
        override val count: Long = 0L,
        val items: List<ItemMusic.Cloud> = emptyList()
    ) : MoreContents()

    data class MoreAlbums(
        override val nextId: Long = -1L,
        override val count: Long = 0L,
        val items : List<ItemAlbum.Cloud> = emptyList()
    ): MoreContents()

    data class MoreUserPlaylists(
        override val nextId: Long = -1L,
        override val count: Long = 0L,
        val items: List<ItemPlaylist.User> = emptyList()
    ) : MoreContents()
}
