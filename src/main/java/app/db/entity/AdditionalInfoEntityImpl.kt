/*
 * Maps track metadata onto the Room table additional_info, one row per track, and exposes it to
 * other code through the AdditionalInfo2 interface.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on track_id allows at most one row per track, so inserting another row with an
 * existing track_id breaks the constraint.
 */
@Entity(
    tableName = "additional_info",
    indices = [
        Index(value = ["track_id"], unique = true)
    ]
)
/**
 * The database generates _id, so new rows may pass 0 for it; updateDate is stored but is not part
 * of AdditionalInfo2.
 */
data class AdditionalInfoEntity(
    @PrimaryKey(autoGenerate = true)
    val _id: Long,
    @ColumnInfo(name = "track_id")
    override val trackId: Long,
    @ColumnInfo(name = "music_title")
    override val musicTitle: String,
    @ColumnInfo(name = "artist_id")
    override val artistId: Long,
    @ColumnInfo(name = "artist_name")
    override val artistName: String,
    @ColumnInfo(name = "album_id")
    override val albumId: Long,
    @ColumnInfo(name = "album_title")
    override val albumTitle: String,
    @ColumnInfo(name = "album_artist_id")
    override val albumArtistId: Long,
    @ColumnInfo(name = "album_artist_name")
    override val albumArtistName: String,
    @ColumnInfo("tieup")
    override val tieup: String,
    @ColumnInfo(name = "image_url")
    override val imageUrl: String,
    @ColumnInfo("onetime_url")
    override val onetimeUrl: String,
    @ColumnInfo("disc_no")
    override val discNo: Long,
    @ColumnInfo(name = "track_no")
    override val trackNo: Long,
    @ColumnInfo(name = "is_napster")
    override val isNapster: Boolean,
    @ColumnInfo("update_date")
    val updateDate: Long,
) : AdditionalInfo2
