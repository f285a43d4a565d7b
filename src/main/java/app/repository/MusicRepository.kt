/*
 * Contract for the downloaded and device music library: inserting and deleting downloads,
 * recording plays, and querying tracks by artist, album, playlist or recency. Most queries are
 * wrapped in Result, with Failure for missing data.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.db.entity.CloudMusicEntity
import app.db.entity.CloudMusicView
import app.db.entity.DownloadedMusicEntity
import app.db.entity.LocalMusicEntity
import app.db.entity.LocalMusicsWithArtistAndAlbum
import app.result.Result
import app.settings.AudioBitrate
import jp.alvono.recmusic.model.ItemMusic

interface MusicRepository {
    /**
     * Records a download together with the chosen bitrate and its file size.
     */
    fun insertMusic(music: CloudMusicEntity, soundQuality: AudioBitrate, fileSize: Long)

    fun getAllAlbums(): Result<List<LocalMusicsWithArtistAndAlbum>>

    fun getMusicsByGenre(genreName: Long): Result<List<CloudMusicView>>

    /**
     * Typed as Success, so callers need no failure branch.
     */
    fun getMusicIds(): Result.Success<List<Long>>

    fun updateLastPlayed(trackId: Long)

    fun getAlbumsByArtist(artistName: String): Result<List<LocalMusicsWithArtistAndAlbum>>

    /**
     * Also always Success, carrying the total downloaded file size as a Float.
     */
    fun getTotalSize(): Result.Success<Float>

    fun getArtists(): List<DownloadedMusicEntity>

    fun deleteMusicList(list: ArrayList<LocalMusicEntity>)

    fun getRecentMusic(): Result<List<CloudMusicView>>

    fun getMusicsByArtist(artistName: String): Result<List<CloudMusicView>>

    fun deleteMusic(trackId: Long)

    fun getFavoriteMusic(): Result<List<CloudMusicView>>

    /** Every downloaded cloud track as a list item, followed as the download tables change. */
    fun observeAll(): LiveData<List<ItemMusic>>

    fun getMusicsByPlaylist(playlistId: Long): Result<List<LocalMusicsWithArtistAndAlbum>>
}
