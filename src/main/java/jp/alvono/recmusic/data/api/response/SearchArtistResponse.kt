/*
 * Carries an artist search reply through HttpResponse, where nextId stays -1 rather than null
 * unless null is passed in.
 */
package jp.alvono.recmusic.data.api.response

data class SearchArtistResponse(
        override val result: Long? = null,
        override val message: String = "",
        val nextId: Long? = -1L,
        val artistList: Array<ArtistTmp> = arrayOf()
) : HttpResponse
