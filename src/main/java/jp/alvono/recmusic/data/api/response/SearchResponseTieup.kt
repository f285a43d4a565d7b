/*
 * Carries Tieup search tracks as Music.Cloud items; nextId defaults to -1, list empty.
 */
package jp.alvono.recmusic.data.api.response

data class SearchResponseTieup(
        val nextId: Long? = -1L,
        val trackList: Array<Music.Cloud> = arrayOf())
