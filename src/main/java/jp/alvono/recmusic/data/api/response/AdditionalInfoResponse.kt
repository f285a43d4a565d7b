/*
 * Describes one music track's extra details as a data class nested inside an otherwise empty
 * holder class, and also carries the result and message that HttpResponse requires.
 */
package jp.alvono.recmusic.data.api.response

class AdditionalInfoResponse {
    /**
     * Every property defaults to null, so an instance can be built with no arguments.
     */
    data class MusicAdditionalInfoResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val trackId: Long? = null,
        val musicTitle: String? = null,
        val artistId: Long? = null,
        val artistName: String? = null,
        val albumId: Long? = null,
        val albumTitle: String? = null,
        val albumArtistId: Long? = null,
        val albumArtistName: String? = null,
        val tieup: String?  = null,
        val imageUrl: String?  = null,
        val discNo: Long? = null,
        val trackNo: Long? = null,
        val isNapster: Boolean? = null
    ) : HttpResponse
}
