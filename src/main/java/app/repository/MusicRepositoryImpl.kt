/*
 * Room-backed MusicRepository in which every method is a thin call into one music DAO, run on the
 * caller's thread. A null DAO result becomes Failure("Music not found"), while an empty list is
 * still Success. observeAll instead maps the DAO's LiveData through OfflineMusicMapper, so
 * observers receive ItemMusic lists as rows change.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.db.entity.CloudMusicEntity
import app.db.entity.CloudMusicView
import app.db.entity.DownloadedMusicEntity
import app.db.entity.LocalMusicEntity
import app.db.entity.LocalMusicsWithArtistAndAlbum
import app.result.Result
import app.mapper.OfflineMusicMapper
import app.settings.AudioBitrate
import jp.alvono.recmusic.model.ItemMusic

import jp.alvono.recmusic.data.db.AppDatabase

class MusicRepositoryImpl(
    db: AppDatabase,
) : MusicRepository {

    private val musicDao = db.musicDao()

    override fun insertMusic(music: CloudMusicEntity, soundQuality: AudioBitrate, fileSize: Long) {
        musicDao.insertDownloadedMusic(music, soundQuality, fileSize)
    }

    override fun deleteMusic(trackId: Long) {
        musicDao.deleteDownloaded(trackId)
    }

    /**
     * Although named delete, this replaces the device library (every local_music row) with the given list.
     */
    override fun deleteMusicList(list: ArrayList<LocalMusicEntity>) {
        musicDao.replaceAll(list)
    }

    override fun getMusicIds(): Result.Success<List<Long>> {
        // The ids keep the order the DAO returns.
        val ids = musicDao.getDownloadedOrderByCacheUpdate().map { it.trackId }
        return Result.Success(ids)
    }

    override fun getTotalSize(): Result.Success<Float> {
        // A null sum, as with no downloads, becomes 0, and a negative sum is clamped to 0.
        val size = (musicDao.getDownloadedFileSize() ?: 0L).coerceAtLeast(0L)
        return Result.Success(size.toFloat())
    }

    override fun getFavoriteMusic(): Result<List<CloudMusicView>> {
        val music = musicDao.getAllDownloaded()
            ?: return Result.Failure(IllegalStateException("Music not found"))
        return Result.Success(music)
    }

    /**
     * The mapping runs on every emission and converts each view with
     * OfflineMusicMapper.toItemMusic.
     */
    override fun observeAll(): LiveData<List<ItemMusic>> =
        musicDao.observeAllDownloaded().map { views -> views.map(OfflineMusicMapper::toItemMusic) }

    override fun getMusicsByPlaylist(playlistId: Long): Result<List<LocalMusicsWithArtistAndAlbum>> {
        // The playlist id is passed to the DAO's album-id lookup.
        val music = musicDao.getByAlbumId(playlistId)
            ?: return Result.Failure(IllegalStateException("Music not found"))
        return Result.Success(music)
    }

    override fun getArtists(): List<DownloadedMusicEntity> {
        // Returns the DAO list directly, without a Result wrapper.
        return musicDao.getDownloaded()
    }

    override fun getMusicsByArtist(artistName: String): Result<List<CloudMusicView>> {
        val results = musicDao.getDownloadedByArtistName(artistName)
            ?: return Result.Failure(IllegalStateException("Music not found"))
        return Result.Success(results)
    }

    override fun getAlbumsByArtist(artistName: String): Result<List<LocalMusicsWithArtistAndAlbum>> {
        val results = musicDao.getByArtistName(artistName)
            ?: return Result.Failure(IllegalStateException("Music not found"))
        return Result.Success(results)
    }

    override fun getMusicsByGenre(genreName: Long): Result<List<CloudMusicView>> {
        // The given value is passed as an album id to getDownloadedByAlbumId.
        val results = musicDao.getDownloadedByAlbumId(genreName)
            ?: return Result.Failure(IllegalStateException("Music not found"))
        return Result.Success(results)
    }

    override fun getRecentMusic(): Result<List<CloudMusicView>> {
        val results = musicDao.getDownloadedOrderByCacheUpdate()
            ?: return Result.Failure(IllegalStateException("Music not found"))
        return Result.Success(results)
    }

    override fun getAllAlbums(): Result<List<LocalMusicsWithArtistAndAlbum>> {
        val results = musicDao.getAllLocalMusic()
            ?: return Result.Failure(IllegalStateException("Music not found"))
        return Result.Success(results)
    }

    override fun updateLastPlayed(trackId: Long) {
        // Stamps the download date with the current wall-clock time in milliseconds.
        musicDao.updateDownloadDate(trackId, System.currentTimeMillis())
    }
}
