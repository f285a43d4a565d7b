/*
 * Query result row rather than a table: it mirrors the local_album columns and adds music_count,
 * which the query must supply under that exact name. Unlike LocalAlbumEntity it keeps the
 * data-class equals and hashCode, so both id and trackCount count toward equality.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class LocalAlbumWithTrackCountEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long,

    @ColumnInfo(name = "ms_album_id")
    val msAlbumId: Long,

    @ColumnInfo(name = "album_name")
    val albumName: String,

    @ColumnInfo(name = "album_reading")
    val albumReading: String,

    @ColumnInfo(name = "sort_key")
    val albumSortKey: String,

    @ColumnInfo(name = "album_artist_name")
    val albumArtistName: String,

    @ColumnInfo(name = "image_url")
    val imageUrl: String,

    @ColumnInfo(name = "update_date")
    val updateDate: Long,

    @ColumnInfo(name = "music_count")
    val trackCount: Int
) {
    override fun toString(): String =
        "LocalAlbumWithTrackCountEntityImpl(id=$id, msAlbumId=$msAlbumId, albumName=$albumName, " +
            "albumReading=$albumReading, albumSortKey=$albumSortKey, albumArtistName=$albumArtistName, " +
            "imageUrl=$imageUrl, updateDate=$updateDate, trackCount=$trackCount)"
}
