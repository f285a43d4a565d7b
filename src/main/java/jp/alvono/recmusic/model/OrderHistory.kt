/*
 * Order history holding the next order sequence, total count and albums.
 */
package jp.alvono.recmusic.model

data class OrderHistory(
    val nextOrderSeq: Long,
    val totalCount: Long,
    val albumList: List<OrderAlbum>
)
