/*
 * Room access to three music stores. local_music is the device library; it is replaced as a whole
 * and read joined with local_artist and local_album. cloud_music holds track rows and favorite
 * flags, and downloaded_music holds one row per downloaded track with bitrate, size and time.
 * Download reads go through cloud_music_view and keep rows whose is_downloaded is above 0.
 * insertDownloadedMusic writes cloud_music and downloaded_music together, and the LiveData readers
 * re-query when their tables change.
 */
package app.album

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.CloudMusicEntity
import app.db.entity.CloudMusicView
import app.db.entity.DownloadedMusicEntity
import app.db.entity.LocalMusicEntity
import app.db.entity.LocalMusicsWithArtistAndAlbum
import app.settings.AudioBitrate

@Dao
interface MusicDao {
    /**
     * One transaction, so the local_music rows (the device library) are never half replaced.
     */
    @Transaction
    fun replaceAll(items: ArrayList<LocalMusicEntity>) {
        // Clearing first means tracks missing from items do not survive the replace.
        clearLocalMusic()
        // REPLACE lets a later item whose key was already inserted overwrite the earlier one.
        insertLocalMusics(items)
    }

    @Query("DELETE FROM local_music")
    fun clearLocalMusic()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocalMusics(localMusics: ArrayList<LocalMusicEntity>)

    /**
     * Only rows flagged 1 are returned, oldest update_date first.
     */
    @Query("SELECT * FROM cloud_music WHERE is_favorite=1 ORDER BY update_date ASC")
    fun getFavorites(): ArrayList<CloudMusicEntity>

    /**
     * Room re-runs this query whenever cloud_music changes; the Int is the stored flag, where 1
     * marks a favorite, as getFavorites uses it.
     */
    @Query("SELECT is_favorite FROM cloud_music WHERE track_id=:trackId")
    fun observeFavorite(trackId: Long): LiveData<Int>

    /**
     * Only the flag is reset; the cloud_music row itself stays.
     */
    @Query("UPDATE cloud_music SET is_favorite=0 WHERE track_id=:trackId")
    fun clearFavorite(trackId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: ArrayList<CloudMusicEntity>)

    /**
     * Empties cloud_music only; downloaded_music rows are left in place.
     */
    @Query("DELETE FROM cloud_music")
    fun deleteCloud()

    /**
     * REPLACE on the DownloadedMusic key means a repeat download overwrites the earlier row. The
     * row's update_date is the time of the call.
     */
    @Transaction
    fun insertDownloadedMusic(music: CloudMusicEntity, bitrate: AudioBitrate, fileSize: Long) {
        // The cloud row is written first and the downloaded row second, inside one transaction, so
        // either both rows are stored or neither is.
        insertAll(arrayListOf(music))
        // The timestamp is in milliseconds since the epoch.
        insertDownloaded(DownloadedMusicEntity(music.trackId, bitrate, fileSize, System.currentTimeMillis()))
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloaded(item: DownloadedMusicEntity)

    @Query("SELECT * FROM downloaded_music")
    fun getDownloaded(): ArrayList<DownloadedMusicEntity>

    /**
     * Removes only the downloaded_music row; the track's cloud_music row stays.
     */
    @Query("DELETE FROM downloaded_music WHERE cloud_track_id=:trackId")
    fun deleteDownloaded(trackId: Long)

    /**
     * Changes only update_date of the row keyed by cloud_track_id; nothing changes when the track
     * has no download row.
     */
    @Query("UPDATE downloaded_music SET update_date=:updateDate WHERE cloud_track_id=:trackId")
    fun updateDownloadDate(trackId: Long, updateDate: Long)

    /**
     * Ascending cache_update_date puts the oldest cached download first.
     */
    @Query("""
        SELECT * FROM cloud_music_view WHERE 0 < is_downloaded ORDER BY cache_update_date ASC
        """)
    fun getDownloadedOrderByCacheUpdate(): ArrayList<CloudMusicView>

    /**
     * SUM yields NULL when downloaded_music has no rows, so the result is null rather than 0.
     */
    @Query("SELECT SUM(file_size) FROM downloaded_music")
    fun getDownloadedFileSize(): Long?

    @Query("""
        SELECT * FROM cloud_music_view WHERE 0 < is_downloaded
        """)
    fun getAllDownloaded(): ArrayList<CloudMusicView>

    /**
     * The rows of getAllDownloaded, read again whenever cloud_music or downloaded_music changes.
     */
    @Query("""
        SELECT * FROM cloud_music_view WHERE 0 < is_downloaded
        """)
    fun observeAllDownloaded(): LiveData<List<CloudMusicView>>

    @Query("""
        SELECT * FROM cloud_music_view WHERE 0 < is_downloaded AND album_id=:albumId
        """)
    /**
     * Same downloaded filter as getAllDownloaded, narrowed to one album_id.
     */
    fun getDownloadedByAlbumId(albumId: Long): ArrayList<CloudMusicView>

    /**
     * The LEFT JOINs keep tracks with no matching artist or album row, and IFNULL turns their
     * missing names, readings, sort keys and image_url into empty strings. ORDER BY uses the raw
     * sort keys, so tracks without an artist row (NULL key) sort ahead of all others; the order is
     * artist, then album, then track sort_key.
     */
    @Query("""
        SELECT
        LM.ms_media_id AS ms_media_id,
        LM.title AS music_title,
        LM.music_reading AS music_reading,
        LM.sort_key AS music_sort_key,
        LM.ms_artist_id AS ms_artist_id,
        LM.ms_album_id AS ms_album_id,
        LM.tieup AS tieup,
        LM.duration AS duration,
        LM.file_size AS file_size,
        LM.cloud_track_id AS cloud_track_id,
        LM.music_content_uri AS music_content_uri,
        LM.track_number AS track_number,
        LM.disc_number AS disc_number,
        IFNULL(L_AR.artist_name, '') AS artist_name,
        IFNULL(L_AR.artist_reading, '') AS artist_reading,
        IFNULL(L_AR.sort_key, '') AS artist_sort_key,
        IFNULL(L_AL.album_name, '') AS album_name,
        IFNULL(L_AL.album_reading, '') AS album_reading,
        IFNULL(L_AL.album_artist_name, '') AS album_artist_name,
        IFNULL(L_AL.sort_key, '') AS album_sort_key,
        IFNULL(L_AL.image_url, '') AS image_url
        FROM local_music AS LM
        LEFT JOIN local_artist AS L_AR ON LM.ms_artist_id=L_AR.ms_artist_id
        LEFT JOIN local_album AS L_AL ON LM.ms_album_id=L_AL.ms_album_id
        ORDER BY L_AR.sort_key, L_AL.sort_key, LM.sort_key ASC
        """)
    fun getAllLocalMusic(): ArrayList<LocalMusicsWithArtistAndAlbum>

    /**
     * Exact equality on the view's artist_name, combined with the downloaded filter.
     */
    @Query("""
        SELECT * FROM cloud_music_view WHERE 0 < is_downloaded AND artist_name=:artistName
        """)
    fun getDownloadedByArtistName(artistName: String): ArrayList<CloudMusicView>

    /**
     * Same columns as getAllLocalMusic; because the WHERE compares L_AR.artist_name, tracks with
     * no local_artist row never match, so only joined rows come back.
     */
    @Query("""
        SELECT
        LM.ms_media_id AS ms_media_id,
        LM.title AS music_title,
        LM.music_reading AS music_reading,
        LM.sort_key AS music_sort_key,
        LM.ms_artist_id AS ms_artist_id,
        LM.ms_album_id AS ms_album_id,
        LM.tieup AS tieup,
        LM.duration AS duration,
        LM.file_size AS file_size,
        LM.cloud_track_id AS cloud_track_id,
        LM.music_content_uri AS music_content_uri,
        LM.track_number AS track_number,
        LM.disc_number AS disc_number,
        IFNULL(L_AR.artist_name, '') AS artist_name,
        IFNULL(L_AR.artist_reading, '') AS artist_reading,
        IFNULL(L_AR.sort_key, '') AS artist_sort_key,
        IFNULL(L_AL.album_name, '') AS album_name,
        IFNULL(L_AL.album_reading, '') AS album_reading,
        IFNULL(L_AL.album_artist_name, '') AS album_artist_name,
        IFNULL(L_AL.sort_key, '') AS album_sort_key,
        IFNULL(L_AL.image_url, '') AS image_url
        FROM local_music AS LM
        LEFT JOIN local_artist AS L_AR ON LM.ms_artist_id=L_AR.ms_artist_id
        LEFT JOIN local_album AS L_AL ON LM.ms_album_id=L_AL.ms_album_id
        WHERE L_AR.artist_name=:artistName
        ORDER BY L_AR.sort_key, L_AL.sort_key, LM.sort_key ASC
        """)
    fun getByArtistName(artistName: String): ArrayList<LocalMusicsWithArtistAndAlbum>

    /**
     * The WHERE on L_AL.ms_album_id drops tracks without a local_album row; inside one album the
     * rows sort by artist sort_key and then by track sort_key.
     */
    @Query("""
        SELECT
        LM.ms_media_id AS ms_media_id,
        LM.title AS music_title,
        LM.music_reading AS music_reading,
        LM.sort_key AS music_sort_key,
        LM.ms_artist_id AS ms_artist_id,
        LM.ms_album_id AS ms_album_id,
        LM.tieup AS tieup,
        LM.duration AS duration,
        LM.file_size AS file_size,
        LM.cloud_track_id AS cloud_track_id,
        LM.music_content_uri AS music_content_uri,
        LM.track_number AS track_number,
        LM.disc_number AS disc_number,
        IFNULL(L_AR.artist_name, '') AS artist_name,
        IFNULL(L_AR.artist_reading, '') AS artist_reading,
        IFNULL(L_AR.sort_key, '') AS artist_sort_key,
        IFNULL(L_AL.album_name, '') AS album_name,
        IFNULL(L_AL.album_reading, '') AS album_reading,
        IFNULL(L_AL.album_artist_name, '') AS album_artist_name,
        IFNULL(L_AL.sort_key, '') AS album_sort_key,
        IFNULL(L_AL.image_url, '') AS image_url
        FROM local_music AS LM
        LEFT JOIN local_artist AS L_AR ON LM.ms_artist_id=L_AR.ms_artist_id
        LEFT JOIN local_album AS L_AL ON LM.ms_album_id=L_AL.ms_album_id
        WHERE L_AL.ms_album_id=:msAlbumId
        ORDER BY L_AR.sort_key, L_AL.sort_key, LM.sort_key ASC
        """)
    fun getByAlbumId(msAlbumId: Long): ArrayList<LocalMusicsWithArtistAndAlbum>
}
