/*
 * Genre playlist results; playlists defaults to an empty list, and there is no nextId.
 */
package jp.alvono.recmusic.model

data class SearchGenrePlaylist(
    val playlists: List<ItemPlaylist.Playlist> = listOf()
)
