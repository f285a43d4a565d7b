/*
 * Carries video search results; nextId defaults to -1 and videoList to empty.
 */
package jp.alvono.recmusic.data.api.response

data class SearchResponseVideo(
        val nextId: Long? = -1L,
        val videoList: Array<ResponseDataVideo.Common> = arrayOf())
