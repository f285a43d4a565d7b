/*
 * Models playlist entries returned by the API as a sealed hierarchy. Each subclass is an immutable
 * data class for one listing context, and all of them share id, name, description and favorite
 * state through the abstract properties of the base. Nearly every field is nullable, so callers
 * must handle absent values.
 */
package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json

/**
 * Code holding a ResponseDataPlaylist can read the four shared properties without knowing the
 * subclass; other fields need a when over the subclasses, which the sealed base lets the compiler
 * check for exhaustiveness.
 */
sealed class ResponseDataPlaylist {

    abstract val playlistId: Long?
    abstract val playlistName: String?
    abstract val description: String?
    abstract val isFavorite: Boolean?

    data class Common(
        override val playlistId: Long?,
        override val playlistName: String?,
        override val description: String?,
        val imageUrl: String?,
        val playlistType: Long?,
        val profile: Profile?,
        override val isFavorite: Boolean?,
    ) : ResponseDataPlaylist()

    data class Recommend(
        override val playlistId: Long?,
        override val playlistName: String?,
        override val description: String?,
        @Json(name = "4imagesUrl")
        val fourImagesUrl: FourImagesUrl?,
        val playlistType: Long?,
        val profile: Profile?,
        override val isFavorite: Boolean?,
    ) : ResponseDataPlaylist()

    /**
     * History and Favorite carry both imageUrl and fourImagesUrl, plus userPlaylistId and
     * availableFlag alongside playlistId.
     */
    data class History(
        override val playlistId: Long?,
        val userPlaylistId: Long?,
        override val playlistName: String?,
        override val description: String?,
        val imageUrl: String?,
        @Json(name = "4imagesUrl")
        val fourImagesUrl: FourImagesUrl?,
        val playlistType: Long?,
        val profile: Profile?,
        val availableFlag: Boolean?,
        override val isFavorite: Boolean?,
    ) : ResponseDataPlaylist()

    /**
     * Only Ranking carries playCount, typed Int rather than the Long used for ids.
     */
    data class Ranking(
        override val playlistId: Long?,
        override val playlistName: String?,
        override val description: String?,
        val imageUrl: String?,
        val playCount: Int?,
        val playlistType: Long?,
        val profile: Profile?,
        override val isFavorite: Boolean?,
    ) : ResponseDataPlaylist()

    /**
     * ArtistDetail and AlbumDetail have identical fields, but as separate data classes two
     * instances with equal values are still not equal to each other.
     */
    data class ArtistDetail(
        override val playlistId: Long?,
        override val playlistName: String?,
        override val description: String?,
        val imageUrl: String?,
        val isNewArrival: Boolean?,
        val playlistType: Long?,
        val profile: Profile?,
        override val isFavorite: Boolean?,
    ) : ResponseDataPlaylist()

    data class AlbumDetail(
        override val playlistId: Long?,
        override val playlistName: String?,
        override val description: String?,
        val imageUrl: String?,
        val isNewArrival: Boolean?,
        val playlistType: Long?,
        val profile: Profile?,
        override val isFavorite: Boolean?,
    ) : ResponseDataPlaylist()

    data class Favorite(
        override val playlistId: Long?,
        val userPlaylistId: Long?,
        val profileId: Long?,
        override val playlistName: String?,
        override val description: String?,
        val imageUrl: String?,
        @Json(name = "4imagesUrl")
        val fourImagesUrl: FourImagesUrl?,
        val playlistType: Long?,
        @Json(name = "profile")
        val profile: Profile,
        val availableFlag: Boolean?,
        override val isFavorite: Boolean?,
    ) : ResponseDataPlaylist()
}
