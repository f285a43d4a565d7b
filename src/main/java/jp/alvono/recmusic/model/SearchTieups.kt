/*
 * Result group of cloud musics for tieups; nextId defaults to -1 and items to an empty list.
 */
package jp.alvono.recmusic.model

data class SearchTieups(
    val nextId: Long = -1,
    val items: List<ItemMusic.Cloud> = listOf(),
)
