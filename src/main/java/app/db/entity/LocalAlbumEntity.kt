/*
 * Room entity for the local_album table, with one row per album keyed by a generated _id and,
 * uniquely, by ms_album_id. Equality, hash and string form are written by hand so two instances
 * compare by content alone. The companion builds a copy that carries a new album artist name.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index makes an insert of a second row with an existing ms_album_id break the
 * constraint. sort_key is indexed on its own and is not unique, so many albums may share one key.
 */
@Entity(
    tableName = "local_album",
    indices = [
        Index("ms_album_id", unique = true),
        Index("sort_key")
    ]
)
/**
 * With autoGenerate, Room treats an id of 0 as unset on insert and assigns the next row id.
 */
data class LocalAlbumEntity(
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
    val updateDate: Long
) {
    // Equality and hash ignore the generated id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocalAlbumEntity
        if (msAlbumId != other.msAlbumId) return false
        if (albumName != other.albumName) return false
        if (albumReading != other.albumReading) return false
        if (albumSortKey != other.albumSortKey) return false
        if (albumArtistName != other.albumArtistName) return false
        if (imageUrl != other.imageUrl) return false
        return updateDate == other.updateDate
    }

    /**
     * Instances that differ only in id are equal and hash alike, so a HashSet or distinct() keeps
     * just one of them.
     */
    override fun hashCode(): Int {
        var result = msAlbumId.hashCode()
        result = 31 * result + albumName.hashCode()
        result = 31 * result + albumReading.hashCode()
        result = 31 * result + albumSortKey.hashCode()
        result = 31 * result + albumArtistName.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + updateDate.hashCode()
        return result
    }

    override fun toString(): String =
        "LocalAlbumEntityImpl(id=$id, msAlbumId=$msAlbumId, albumName=$albumName, albumReading=$albumReading, " +
            "albumSortKey=$albumSortKey, albumArtistName=$albumArtistName, imageUrl=$imageUrl, updateDate=$updateDate)"

    companion object {
        /**
         * Keeps every other field, id included, so an update keyed on _id targets the original row
         * rather than a new one.
         */
        fun withArtistName(album: LocalAlbumEntity, albumArtistName: String): LocalAlbumEntity {
            return LocalAlbumEntity(
                album.id,
                album.msAlbumId,
                album.albumName,
                album.albumReading,
                album.albumSortKey,
                albumArtistName,
                album.imageUrl,
                album.updateDate
            )
        }
    }
}
