/*
 * Defines the Room table play_history, with one row per play record keyed by the string
 * polling_id; it implements MusicHistoryEntityFields, and only music_type gets a secondary index.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "play_history",
    primaryKeys = [
        "polling_id"
    ],
    indices = [
        Index(value = ["music_type"])
    ]
)
/**
 * The -1 and empty-string defaults apply only when this class is built in Kotlin without those
 * arguments; Room does not write them into the schema as column defaults. user_id, free_user_frag
 * and free_trial_type are the only nullable columns, and updateDate is the only property that
 * overrides nothing from the interface.
 */
data class PlayHistoryEntity(
    @ColumnInfo(name = "polling_id") override val pollingId: String,
    @ColumnInfo(name = "product_type") override val productType: Int,
    @ColumnInfo(name = "music_type") override val musicType: Int,
    @ColumnInfo(name = "play_type") override val playType: Int,
    @ColumnInfo(name = "field_id") override val fieldId: String,
    @ColumnInfo(name = "contents_id") override val contentsId: String,
    @ColumnInfo(name = "track_id") override val trackId: Long,
    @ColumnInfo(name = "artist_id") override val artistId: Long,
    @ColumnInfo(name = "music_title") override val musicTitle: String = "",
    @ColumnInfo(name = "artist_name") override val artistName: String = "",
    @ColumnInfo(name = "album_title") override val albumTitle: String = "",
    @ColumnInfo(name = "bitrate") override val bitrate: Long = -1,
    @ColumnInfo(name = "play_store_timestamp") override val playStoreTimestamp: Long = -1,
    @ColumnInfo(name = "play_start_timestamp") override val playStartTimestamp: Long = -1,
    @ColumnInfo(name = "duration") override val duration: Long = -1,
    @ColumnInfo(name = "total_playback_seconds") override val totalPlaybackSeconds: Long = -1,
    @ColumnInfo(name = "offline_flag") override val offlineFlag: Int = -1,
    @ColumnInfo(name = "update_date") val updateDate: Long,
    @ColumnInfo(name = "user_id") override val userId: String? = null,
    @ColumnInfo(name = "free_user_frag") override val freeUserFlag: Int?,
    @ColumnInfo(name = "free_trial_type") override val freeTrialType: Int?
) : MusicHistoryEntityFields
