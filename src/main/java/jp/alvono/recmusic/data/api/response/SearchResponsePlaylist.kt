/*
 * Carries playlist search results; nextId defaults to -1, the list to empty.
 */
package jp.alvono.recmusic.data.api.response

data class SearchResponsePlaylist(
        val nextId: Long? = -1L,
        val playlistList: Array<ResponseDataPlaylist.Common> = arrayOf())
