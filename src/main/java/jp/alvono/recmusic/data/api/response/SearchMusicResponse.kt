/*
 * Carries a track search reply through HttpResponse and holds an empty track array when no tracks
 * are given.
 */
package jp.alvono.recmusic.data.api.response

data class SearchMusicResponse(
        override val result: Long? = null,
        override val message: String = "",
        val nextId: Long? = -1L,
        val trackList: Array<Music.Cloud> = arrayOf()
) : HttpResponse
