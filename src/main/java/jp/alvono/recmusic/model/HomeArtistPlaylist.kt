/*
 * Pairs a section title with the artist playlists listed under it.
 */
package jp.alvono.recmusic.model

data class HomeArtistPlaylist(
    val title: String,
    val itemPlaylists: List<ItemPlaylist.Playlist>
)
