/*
 * Result group of cloud artists; nextId defaults to -1 and items to an empty list.
 */
package jp.alvono.recmusic.model

data class SearchArtists(
    val nextId: Long = -1,
    val items: List<ItemArtist.Cloud> = listOf(),
)
