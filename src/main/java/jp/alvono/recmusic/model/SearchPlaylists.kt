/*
 * Result group of playlists; nextId defaults to -1 and items to an empty list.
 */
package jp.alvono.recmusic.model

data class SearchPlaylists(
    val nextId: Long = -1,
    val items: List<ItemPlaylist.Playlist> = listOf(),
)
