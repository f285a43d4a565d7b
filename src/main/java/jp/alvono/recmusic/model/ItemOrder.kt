package jp.alvono.recmusic.model

/**
 * Order Album Item
 */
data class ItemOrder constructor(
    val orderAlbum: OrderAlbum,
    val titleSortKey: String,
    val artistSortKey: String,
)
