/*
 * Same Tieup payload as SearchResponseTieup, plus HttpResponse's result and message, defaulting
 * null and empty.
 */
package jp.alvono.recmusic.data.api.response

data class SearchTieupResponse(
        override val result: Long? = null,
        override val message: String = "",
        val nextId: Long? = -1L,
        val trackList: Array<Music.Cloud> = arrayOf()
) : HttpResponse {}
