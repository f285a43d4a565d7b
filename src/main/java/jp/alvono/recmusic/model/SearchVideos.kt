/*
 * Result group of cloud videos; nextId defaults to -1 and items to an empty list.
 */
package jp.alvono.recmusic.model

data class SearchVideos(
    val nextId: Long = -1,
    val items: List<ItemVideo.Cloud> = listOf(),
)
