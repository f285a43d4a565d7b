/*
 * Holds artist results alone, with nextId -1 and an empty array by default.
 */
package jp.alvono.recmusic.data.api.response

data class SearchResponseArtist(
        val nextId: Long? = -1L,
        val artistList: Array<ArtistTmp> = arrayOf()
)
