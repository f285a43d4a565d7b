/*
 * Flat query result that joins a track with its artist and album columns. Columns that clash
 * across the three tables, such as title and sort_key, appear under prefixed names like
 * music_title and album_sort_key, so the query must alias them to match. The display helpers turn
 * blank text into fixed placeholder labels.
 */
package app.db.entity

import androidx.room.ColumnInfo

data class LocalMusicsWithArtistAndAlbum(
    @ColumnInfo(name = "ms_media_id")
    val msMediaId: Long,

    @ColumnInfo(name = "music_title")
    val title: String,

    @ColumnInfo(name = "music_reading")
    val musicReading: String,

    @ColumnInfo(name = "music_sort_key")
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

    @ColumnInfo(name = "artist_name")
    val artistName: String,

    @ColumnInfo(name = "artist_reading")
    val artistReading: String,

    @ColumnInfo(name = "artist_sort_key")
    val artistSortKey: String,

    @ColumnInfo(name = "album_name")
    val albumName: String,

    @ColumnInfo(name = "album_reading")
    val albumReading: String,

    @ColumnInfo(name = "album_sort_key")
    val albumSortKey: String,

    @ColumnInfo(name = "album_artist_name")
    val albumArtistName: String,

    @ColumnInfo(name = "image_url")
    val imageUrl: String
) {
    /**
     * Trims first, so surrounding spaces are dropped: " Blue " gives "Blue", while "" or "   "
     * gives the placeholder. Only these three names get fallbacks.
     */
    fun displayAlbumName(): String = albumName.trim().ifBlank { "不明なアルバム" }
    fun displayArtistName(): String = artistName.trim().ifBlank { "不明なアーティスト" }
    fun displayTitle(): String = title.trim().ifBlank { "不明な楽曲" }
}
