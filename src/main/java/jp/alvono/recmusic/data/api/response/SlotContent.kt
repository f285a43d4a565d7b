/*
 * Models the kinds of item a slot can hold as a sealed set of data classes, so a when over
 * SlotContent can cover every case without an else branch.
 */
package jp.alvono.recmusic.data.api.response

sealed class SlotContent {
    /**
     * profile and availableFlag are nullable, so callers must handle their absence, unlike the
     * other fields here.
     */
    data class Playlist(
        val playlistId: Long,
        val userPlaylistId: Long,
        val playlistName: String,
        val description: String,
        val imageUrl: String,
        val imageUrls: List<String>,
        val playlistType: Long,
        val profile: Profile?,
        val availableFlag: Boolean?
    ) : SlotContent()

    data class Album(
        val albumId: Long,
        val albumTitle: String,
        val artistId: Long,
        val artistName: String,
        val salesDate: String,
        val imageUrl: String
    ) : SlotContent()

    data class Artist(
        val artistId: Long,
        val artistName: String,
        val imageUrl: String,
        val isFavorite: Boolean
    ) : SlotContent()

    data class FavoriteMusics(
        val name: String,
        val imageUrl: String
    ) : SlotContent()
}
