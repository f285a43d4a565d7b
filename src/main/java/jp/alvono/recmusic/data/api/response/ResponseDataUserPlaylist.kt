/*
 * Models a user playlist from an API response as one of two data-class variants that share seven
 * nullable fields. Callers can read the shared fields from the sealed base, and an exhaustive when
 * over the subclasses reaches variant-only data.
 */
package jp.alvono.recmusic.data.api.response

sealed class ResponseDataUserPlaylist {
    /**
     * Every shared field is nullable, so callers must handle null for any of them.
     */
    abstract val userPlaylistId: Long?
    abstract val playlistName: String?
    abstract val description: String?
    abstract val imageUrl: String?
    abstract val isFavorite: Boolean?
    abstract val playlistType: Long?
    abstract val profile: Profile?

    data class AlbumDetail(
        override val userPlaylistId: Long?,
        override val playlistName: String?,
        override val description: String?,
        override val imageUrl: String?,
        val isNewArrival: Boolean?,
        override val isFavorite: Boolean?,
        override val playlistType: Long?,
        override val profile: Profile?,
    ) : ResponseDataUserPlaylist()

    /**
     * Carries only the shared fields. Unlike AlbumDetail, it has no isNewArrival flag.
     */
    data class ArtistDetail(
        override val userPlaylistId: Long?,
        override val playlistName: String?,
        override val description: String?,
        override val imageUrl: String?,
        override val isFavorite: Boolean?,
        override val playlistType: Long?,
        override val profile: Profile?,
    ) : ResponseDataUserPlaylist()
}
