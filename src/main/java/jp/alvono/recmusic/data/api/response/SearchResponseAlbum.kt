/*
 * Holds album results with no result or message field, so it does not implement HttpResponse.
 */
package jp.alvono.recmusic.data.api.response

data class SearchResponseAlbum(
        val nextId: Long? = -1L,
        val albumList: Array<ResponseDataAlbum.Common> = arrayOf()
)
