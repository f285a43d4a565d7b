/*
 * Room entity for local_artist, with one row per ms_artist_id and the same content-based equality
 * as the album entity.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Unique on ms_artist_id, so inserting a second row with an existing value breaks the constraint.
 */
@Entity(
    tableName = "local_artist",
    indices = [
        Index("ms_artist_id", unique = true),
        Index("sort_key")
    ]
)
data class LocalArtistEntity(
    @ColumnInfo(name = "ms_artist_id")
    val msArtistId: Long,

    @ColumnInfo(name = "artist_name")
    val artistName: String,

    @ColumnInfo(name = "artist_reading")
    val artistReading: String,

    @ColumnInfo(name = "sort_key")
    val artistSortKey: String,

    @ColumnInfo(name = "update_date")
    val updateDate: Long
) {
    /**
     * Declared in the body, so the data-class copy() and componentN functions leave it out. A
     * copy() starts with id 0, which Room's autoGenerate treats as unset on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0L

    // Equality ignores the generated id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocalArtistEntity
        if (msArtistId != other.msArtistId) return false
        if (artistName != other.artistName) return false
        if (artistReading != other.artistReading) return false
        if (artistSortKey != other.artistSortKey) return false
        return updateDate == other.updateDate
    }

    /**
     * Leaves out msArtistId, which equals does check. Equal objects still hash alike, but artists
     * that differ only in msArtistId share a hash.
     */
    override fun hashCode(): Int {
        var result = artistName.hashCode()
        result = 31 * result + artistReading.hashCode()
        result = 31 * result + artistSortKey.hashCode()
        result = 31 * result + updateDate.hashCode()
        return result
    }

    override fun toString(): String =
        "LocalArtistEntityImpl(id=$id, msArtistId=$msArtistId, artistName=$artistName, " +
            "artistReading=$artistReading, artistSortKey=$artistSortKey, updateDate=$updateDate)"
}
