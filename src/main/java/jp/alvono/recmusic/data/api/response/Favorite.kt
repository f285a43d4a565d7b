/*
 * Holds one favorite entry as parsed by Moshi, with every field nullable; the JSON key
 * "4imagesUrl" is mapped to fourImagesUrl because a Kotlin name cannot start with a digit.
 */
package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json

data class Favorite(
    val category: Int?,
    val imageUrl: String?,
    @Json(name = "4imagesUrl")
    val fourImagesUrl: FourImagesUrl?,
    val title: String?,
    val albumTitle: String?,
    val albumId: Long?,
    val artistName: String?,
    val artistId: Long?,
    val playlistType: Long?,
    val playlistName: String?,
    val playlistId: Long?,
    val userPlaylistId: Long?,
    val profile: Profile? = null,
    val availableFlag: Boolean?,
)
