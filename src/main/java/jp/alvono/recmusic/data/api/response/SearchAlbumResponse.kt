/*
 * Carries an album search reply through HttpResponse, and any field left unset gives nextId -1 and
 * an empty album array.
 */
package jp.alvono.recmusic.data.api.response

data class SearchAlbumResponse(
        override val result: Long? = null,
        override val message: String = "",
        val nextId: Long? = -1L,
        val albumList: Array<ResponseDataAlbum.Common> = arrayOf()
) : HttpResponse
