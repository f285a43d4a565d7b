/*
 * Holds track results alone, with nextId -1 and an empty track array by default.
 */
package jp.alvono.recmusic.data.api.response

data class SearchResponseMusic(
        val nextId: Long? = -1L,
        val trackList: Array<Music.Cloud> = arrayOf()
)
