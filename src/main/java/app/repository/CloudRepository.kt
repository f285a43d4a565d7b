package app.repository

import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import app.result.Result

/**
 * Cloud-side reads and writes; every call returns a Result, so failures come back as values rather
 * than exceptions.
 */
interface  CloudRepository {
    suspend fun getCloudVideos(): Result<List<ItemVideo.Cloud>>
    suspend fun getCloudPlaylists(): Result<List<ItemPlaylist>>
    suspend fun getCloudAlbums(): Result<List<ItemAlbum.Cloud>>
    suspend fun getCloudMusics(): Result<List<ItemMusic>>
    suspend fun saveCloudVideos(videos: List<ItemVideo.Cloud>):Result<Unit>
    suspend fun saveCloudMusics(musics: List<ItemMusic>): Result<Unit>
}
