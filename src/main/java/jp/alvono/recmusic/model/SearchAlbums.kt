/*
 * Holds album search items plus a nextId that defaults to -1 when unset.
 */
package jp.alvono.recmusic.model

data class SearchAlbums(
    val nextId: Long = -1L,
    val items: List<ItemAlbum> = emptyList()
)
