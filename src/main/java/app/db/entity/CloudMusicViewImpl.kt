/*
 * Defines a read-only Room view that joins each cloud_music row with its downloaded_music record
 * and its file_info row of media_type 1, so one query gives a track's catalog data, its download
 * state and its play times and data sizes. Both joins are LEFT JOINs, so every cloud track appears
 * even when it has no download or file info. Rows come sorted by music_sort_key, then artist_name.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import app.settings.AudioBitrate

/**
 * クラウド楽曲にダウンロード情報とファイル情報を結合したビュー
 */
@DatabaseView(
    viewName = "cloud_music_view",
    value = ("""
        SELECT
        cloud_music.*,
        ifnull(downloaded_music.cloud_track_id, -1) AS is_downloaded,
        downloaded_music.quality AS sound_quality,
        downloaded_music.file_size AS file_size,
        downloaded_music.update_date AS cache_update_date,
        file_info.play_time_normal AS play_time_normal,
        file_info.play_time_high AS play_time_high,
        file_info.data_size_normal AS data_size_normal,
        file_info.data_size_high AS data_size_high,
        file_info.media_type AS media_type
        FROM cloud_music
        LEFT JOIN downloaded_music ON downloaded_music.cloud_track_id=cloud_music.track_id
        LEFT JOIN file_info ON file_info.media_type=1 AND file_info.track_id=cloud_music.track_id
        ORDER BY cloud_music.music_sort_key, cloud_music.artist_name ASC
    """)
)
/**
 * Room fills each property from the view column named in its ColumnInfo. The catalog fields come
 * through cloud_music.*, and the remaining fields come from the aliases in the SELECT. The
 * play-time, data-size, media-type and track id fields satisfy FileInfoSummary.
 */
data class CloudMusicView
    /**
     * isDownloaded holds the matched cloud_track_id, or -1 when no download row exists. For
     * example, a downloaded track 42 reads 42, and an undownloaded one reads -1. fileSize is the
     * only var here, so it can be changed after loading.
     */
    constructor(
        @ColumnInfo(name = "track_id")
        override val trackId: Long,
        @ColumnInfo(name = "title")
        val title: String,
        @ColumnInfo(name = "title_reading")
        val titleReading: String,
        @ColumnInfo(name = "music_sort_key")
        val musicSortKey: String,
        @ColumnInfo(name = "artist_id")
        val artistId: Long,
        @ColumnInfo(name = "artist_name")
        val artistName: String,
        @ColumnInfo(name = "artist_sort_key")
        val artistSortKey: String,
        @ColumnInfo(name = "album_id")
        val albumId: Long,
        @ColumnInfo(name = "album_title")
        val albumTitle: String,
        @ColumnInfo(name = "album_sort_key")
        val albumSortKey: String,
        @ColumnInfo(name = "play_time_normal")
        override val playTimeNormal: Long,
        @ColumnInfo(name = "play_time_high")
        override val playTimeHigh: Long,
        @ColumnInfo(name = "data_size_normal")
        override val dataSizeNormal: Long,
        @ColumnInfo(name = "data_size_high")
        override val dataSizeHigh: Long,
        @ColumnInfo(name = "tieup")
        val tieup: String,
        @ColumnInfo(name = "image_url")
        val imageUrl: String,
        @ColumnInfo(name = "one_time_url")
        val onetimeUrl: String,
        @ColumnInfo(name = "disc_no")
        val discNo: Int,
        @ColumnInfo(name = "track_no")
        val trackNo: Int,
        @ColumnInfo(name = "is_favorite")
        val isFavorite: Int,
        @ColumnInfo(name = "update_date")
        val updateDate: Long,
        @ColumnInfo(name = "is_downloaded")
        val isDownloaded: Int,
        @ColumnInfo(name = "sound_quality")
        val soundQuality: AudioBitrate,
        @ColumnInfo(name = "file_size")
        var fileSize: Long,
        @ColumnInfo(name = "media_type")
        override val mediaType: Int,
        @ColumnInfo(name = "cache_update_date")
        val cacheUpdateDate: Long
    ) : FileInfoSummary
