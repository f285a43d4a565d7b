/*
 * Result group of cloud musics; nextId defaults to -1 and items to an empty list.
 */
package jp.alvono.recmusic.model

data class SearchMusics(
    val nextId: Long = -1,
    val items: List<ItemMusic.Cloud> = listOf(),
)
