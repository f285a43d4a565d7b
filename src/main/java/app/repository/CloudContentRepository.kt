package app.repository

import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import app.result.Result as ApiResult

/**
 * Cloud content lookups; fetch calls are suspend and may fail, while observe calls return an
 * ApiResult.Success directly.
 */
interface CloudContentRepository {
    suspend fun fetchAlbumCloud(id: Long): ApiResult<List<ItemAlbum.Cloud>>
    suspend fun fetchAlbumCloudByArtist(id: Long): ApiResult<List<ItemAlbum.Cloud>>
    suspend fun fetchAlbumPage(): ApiResult<List<ItemAlbum.Cloud>>
    suspend fun fetchArtistCloud(id: Long): ApiResult<List<ItemArtist.Cloud>>
    suspend fun fetchArtistCloudByGenre(id: Long): ApiResult<List<ItemArtist.Cloud>>
    /**
     * Unlike the other fetch calls, this returns an untyped, nullable value.
     */
    suspend fun fetchCloudContent(): Any?
    suspend fun fetchMusicCloud(id: Long): ApiResult<List<ItemMusic.Cloud>>
    suspend fun fetchMusicCloudByArtist(id: Long): ApiResult<List<ItemMusic.Cloud>>
    suspend fun fetchPlaylistPage(): ApiResult<List<ItemPlaylist>>
    suspend fun fetchPlaylists(): ApiResult<List<ItemPlaylist>>
    suspend fun fetchPlaylistsAll(): ApiResult<List<ItemPlaylist>>
    suspend fun fetchPlaylistsByGenre(id: Long): ApiResult<List<ItemPlaylist>>
    suspend fun fetchPlaylistsByUser(id: Long): ApiResult<List<ItemPlaylist>>
    /**
     * Takes two ids, unlike the single-id lookups.
     */
    suspend fun fetchPlaylistsForUser(id: Long, subId: Long): ApiResult<List<ItemPlaylist>>
    suspend fun fetchUserPlaylists(id: Long, subId: Long): ApiResult<List<ItemPlaylist>>
    suspend fun fetchVideoCloud(id: Long): ApiResult<List<ItemVideo.Cloud>>
    suspend fun fetchVideoCloudByArtist(id: Long): ApiResult<List<ItemVideo.Cloud>>
    suspend fun fetchVideoCloudList(): ApiResult<List<ItemVideo.Cloud>>
    /**
     * The observe methods are not suspend and always report success, so callers need no failure
     * branch.
     */
    fun observeAlbum(id: Long): ApiResult.Success<List<ItemAlbum.Cloud>>
    fun observeArtist(id: Long): ApiResult.Success<List<ItemArtist.Cloud>>
    fun observeMusic(id: Long): ApiResult.Success<List<ItemMusic.Cloud>>
    fun observeMusicDetail(id: Long): ApiResult.Success<List<ItemMusic.Cloud>>
    fun observePlaylist(id: Long): ApiResult.Success<List<ItemPlaylist>>
    fun observePlaylistDetail(id: Long): ApiResult.Success<List<ItemPlaylist>>
    fun observeVideo(id: Long): ApiResult.Success<List<ItemVideo.Cloud>>
    fun observeVideoDetail(id: Long): ApiResult.Success<List<ItemVideo.Cloud>>
}
