/*
 * Room entity for local_music, with one row per track. Tracks link to artists and albums through
 * plain ms_artist_id and ms_album_id columns, with no foreign key declared. LocalAlbumWithMusics
 * matches albums to their tracks on ms_album_id. Equality, hash and string form are written by
 * hand so that they compare content only.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * None of the indices is unique, so many tracks may share an artist or album id, and nothing here
 * stops two rows from having the same ms_media_id.
 */
@Entity(
    tableName = "local_music",
    indices = [
        Index("ms_artist_id"),
        Index("ms_album_id"),
        Index("sort_key")
    ]
)
/**
 * With autoGenerate, an id of 0 asks Room for a new row id on insert.
 */
data class LocalMusicEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long,

    @ColumnInfo(name = "ms_media_id")
    val msMediaId: Long,

    @ColumnInfo(name = "title")
    val title: String,

    @ColumnInfo(name = "music_reading")
    val musicReading: String,

    @ColumnInfo(name = "sort_key")
    val sortKey: String,

    @ColumnInfo(name = "ms_artist_id")
    val msArtistId: Long,

    @ColumnInfo(name = "ms_album_id")
    val msAlbumId: Long,

    @ColumnInfo(name = "tieup")
    val tieup: String,

    @ColumnInfo(name = "duration")
    val duration: Long,

    @ColumnInfo(name = "file_size")
    val fileSize: Long,

    @ColumnInfo(name = "cloud_track_id")
    val cloudTrackId: Long,

    @ColumnInfo(name = "music_content_uri")
    val musicContentUri: String,

    @ColumnInfo(name = "track_number")
    val trackNumber: Int,

    @ColumnInfo(name = "disc_number")
    val discNumber: Int,

    @ColumnInfo(name = "update_date")
    val updateDate: Long
) {
    // Equality and hash ignore the generated id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocalMusicEntity
        // Checks columns in declaration order and returns false at the first one that differs.
        if (msMediaId != other.msMediaId) return false
        if (title != other.title) return false
        if (musicReading != other.musicReading) return false
        if (sortKey != other.sortKey) return false
        if (msArtistId != other.msArtistId) return false
        if (msAlbumId != other.msAlbumId) return false
        if (tieup != other.tieup) return false
        if (duration != other.duration) return false
        if (fileSize != other.fileSize) return false
        if (cloudTrackId != other.cloudTrackId) return false
        if (musicContentUri != other.musicContentUri) return false
        if (trackNumber != other.trackNumber) return false
        if (discNumber != other.discNumber) return false
        return updateDate == other.updateDate
    }

    /**
     * Folds each field in declaration order as result = 31 * result + fieldHash, wrapping on Int
     * overflow. The Int fields add their value directly; for example, a result of 2 with
     * trackNumber 5 becomes 67.
     */
    override fun hashCode(): Int {
        var result = msMediaId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + musicReading.hashCode()
        result = 31 * result + sortKey.hashCode()
        result = 31 * result + msArtistId.hashCode()
        result = 31 * result + msAlbumId.hashCode()
        result = 31 * result + tieup.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + cloudTrackId.hashCode()
        result = 31 * result + musicContentUri.hashCode()
        result = 31 * result + trackNumber
        result = 31 * result + discNumber
        result = 31 * result + updateDate.hashCode()
        return result
    }

    /**
     * Prints every field including id, even though equality ignores id.
     */
    override fun toString(): String =
        "LocalMusicEntityImpl(id=$id, msMediaId=$msMediaId, title=$title, musicReading=$musicReading, " +
            "sortKey=$sortKey, msArtistId=$msArtistId, msAlbumId=$msAlbumId, tieup=$tieup, duration=$duration, " +
            "fileSize=$fileSize, cloudTrackId=$cloudTrackId, musicContentUri=$musicContentUri, " +
            "trackNumber=$trackNumber, discNumber=$discNumber, updateDate=$updateDate)"
}
