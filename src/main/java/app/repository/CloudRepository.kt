package app.repository

import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import app.result.Result

/**
 * Cloud-side history reads and deletes; every call returns a Result, so failures come back as values rather
 * than exceptions.
 */
interface  CloudRepository {
    suspend fun historyVideo(): Result<List<ItemVideo.Cloud>>
    suspend fun historyPlaylist(): Result<List<ItemPlaylist>>
    suspend fun historyAlbum(): Result<List<ItemAlbum.Cloud>>
    suspend fun historyMusic(): Result<List<ItemMusic>>
    suspend fun deleteHistoryVideo(videos: List<ItemVideo.Cloud>):Result<Unit>
    suspend fun deleteHistoryMusic(musics: List<ItemMusic>): Result<Unit>
}
