/*
 * Holds one artist's id, name, profile, image URL and favorite flag, each nullable and null by
 * default.
 */
package jp.alvono.recmusic.data.api.response

data class ArtistTmp(
    val artistId: Long? = null,
    val artistName: String? = null,
    val profile: String? = null,
    val imageUrl: String? = null,
    val isFavorite: Boolean? = null
)
