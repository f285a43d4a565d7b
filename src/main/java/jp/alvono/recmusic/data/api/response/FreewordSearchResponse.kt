/*
 * Holds a free-word search reply as nullable per-category sections, and message defaults to an
 * empty string instead of null, unlike the file info responses.
 */
package jp.alvono.recmusic.data.api.response

data class FreewordSearchResponse(
    override val result: Long? = null,
    override val message: String = "",
    val artist: SearchResponseArtist? = null,
    val album: SearchResponseAlbum? = null,
    val music: SearchResponseMusic? = null,
    val video: SearchResponseVideo? = null,
    val playlist: SearchResponsePlaylist? = null,
    val tieup: SearchResponseTieup? = null,
) : HttpResponse
