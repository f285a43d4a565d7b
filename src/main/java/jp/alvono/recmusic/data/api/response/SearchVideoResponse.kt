/*
 * Same video payload as SearchResponseVideo, plus HttpResponse's result and message; result
 * defaults to null, message to empty.
 */
package jp.alvono.recmusic.data.api.response

data class SearchVideoResponse(
        override val result: Long? = null,
        override val message: String = "",
        val nextId: Long? = -1L,
        val videoList: Array<ResponseDataVideo.Common> = arrayOf()
) : HttpResponse
