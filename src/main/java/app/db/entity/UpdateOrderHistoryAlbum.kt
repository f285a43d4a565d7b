/*
 * Holds an album's details with its track count, sales date, related item and update time. It has
 * no Room Entity annotation, so it creates no table.
 */
package app.db.entity

@SuppressWarnings("unused")
data class UpdateOrderHistoryAlbum
    constructor(
        val albumId: Long,
        val albumTitle: String,
        val artistId: Long,
        val artistName: String,
        val imageUrl: String,
        val trackCount: Int,
        val salesDate: String,
        val itemId: Long,
        val itemTitle: String,
        val updateDate: Long
    )
