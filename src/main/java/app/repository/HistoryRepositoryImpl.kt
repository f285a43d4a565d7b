/*
 * Reads and deletes the user's server-side play history for music, videos, playlists and albums
 * through the history client, and returns each outcome as a Result. A client failure is passed
 * back unchanged. Successful deletes reduce to Unit. Music and video history lists are converted
 * together with the locally downloaded items that the DAOs return. The class holds no state beyond
 * its three injected collaborators.
 */
package app.repository

import app.album.MusicDao
import app.album.VideoDao
import app.result.Result
import jp.alvono.recmusic.data.api.HistoryClient
import jp.alvono.recmusic.data.api.response.toHistoryAlbumList
import jp.alvono.recmusic.data.api.response.toHistoryMusicList
import jp.alvono.recmusic.data.api.response.toHistoryPlaylistList
import jp.alvono.recmusic.data.api.response.toHistoryVideoList
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo

class HistoryRepositoryImpl(
    private val musicDao: MusicDao,
    private val videoDao: VideoDao,
    private val client: HistoryClient
): CloudRepository {

    /**
     * Whatever a successful delete returns is discarded. Callers learn only whether it succeeded.
     */
    override suspend fun deleteHistoryMusic(list: List<ItemMusic>): Result<Unit> = when (val result = client.postDeleteHistoryMusic(list)) {
        is Result.Success -> Result.Success(Unit)
        is Result.Failure -> result
    }

    override suspend fun historyVideo(): Result<List<ItemVideo.Cloud>> = when (val result = client.getHistoryVideo()) {
        is Result.Success -> {
            // The downloaded videos are queried only after the server call succeeds, so a failed
            // request never touches the local database.
            val localVideos = videoDao.getDownloaded()
            Result.Success(result.value.toHistoryVideoList(localVideos))
        }
        is Result.Failure -> result
    }

    override suspend fun deleteHistoryVideo(list: List<ItemVideo.Cloud>): Result<Unit> = when (val result = client.postDeleteHistoryVideo(list)) {
        is Result.Success -> Result.Success(Unit)
        is Result.Failure -> result
    }

    /**
     * The playlist and album conversions need only the server response and take no local data.
     */
    override suspend fun historyPlaylist(): Result<List<ItemPlaylist>> = when (val result = client.getHistoryPlaylist()) {
        is Result.Success -> Result.Success(result.value.toHistoryPlaylistList())
        is Result.Failure -> result
    }

    override suspend fun historyAlbum(): Result<List<ItemAlbum.Cloud>> = when (val result = client.getHistoryAlbum()) {
        is Result.Success -> Result.Success(result.value.toHistoryAlbumList())
        is Result.Failure -> result
    }

    override suspend fun historyMusic(): Result<List<ItemMusic>> = when (val result = client.getHistoryMusic()) {
        is Result.Success -> {
            // This mirrors historyVideo: the music DAO's downloaded list is read only on success
            // and passed into the conversion.
            val localMusics = musicDao.getDownloaded()
            Result.Success(result.value.toHistoryMusicList(localMusics))
        }
        is Result.Failure -> result
    }

}
