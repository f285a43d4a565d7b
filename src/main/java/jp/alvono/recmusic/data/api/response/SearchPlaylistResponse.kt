/*
 * Carries a playlist search reply, where result stays null and message stays empty unless they are
 * given.
 */
package jp.alvono.recmusic.data.api.response

data class SearchPlaylistResponse(
        override val result: Long? = null,
        override val message: String = "",
        val nextId: Long? = -1L,
        val playlistList: Array<ResponseDataPlaylist.Common> = arrayOf()
) : HttpResponse
