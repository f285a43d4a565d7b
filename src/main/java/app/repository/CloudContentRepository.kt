/*
 * Declares the favorite operations for each content kind. Every suspending call reports failure
 * through Result, while every observer returns a Result that is already a Success.
 */
package app.repository

import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import androidx.lifecycle.MediatorLiveData
import app.result.Result
import jp.alvono.recmusic.data.api.response.FavoriteResponse

/**
 * Favorites of each kind (music, album, artist, video, playlist, user playlist): remote add and
 * remove, favorite-state observers over the local tables, and the remote favorite lists.
 * FavoriteRepositoryImpl is the implementation.
 */
interface CloudContentRepository {
    /**
     * Wraps a MediatorLiveData of the favorite flag, so callers observe changes rather than read a
     * single value.
     */
    fun observeMusicDetail(trackId: Long): Result.Success<MediatorLiveData<Boolean>>
    /**
     * Add and remove calls return a Result holding a list of cloud items of the same kind.
     */
    suspend fun remoteAddFavoriteMusic(musicId: Long): Result<List<ItemMusic.Cloud>>
    suspend fun remoteRemoveFavoriteMusic(musicId: Long): Result<List<ItemMusic.Cloud>>
    fun observeAlbum(albumId: Long): Result.Success<MediatorLiveData<Boolean>>
    suspend fun remoteRemoveFavoriteAlbum(albumId: Long): Result<List<ItemAlbum.Cloud>>
    suspend fun remoteAddFavoriteAlbum(albumId: Long): Result<List<ItemAlbum.Cloud>>
    /**
     * Unlike the Detail observers, this and observeVideo return a plain Boolean, a single read
     * that cannot update afterwards.
     */
    fun observeArtist(userPlaylistId: Long): Result.Success<Boolean>
    suspend fun remoteRemoveFavoriteArtist(artistId: Long): Result<List<ItemArtist.Cloud>>
    suspend fun remoteAddFavoriteArtist(artistId: Long): Result<List<ItemArtist.Cloud>>
    fun observeArtistDetail(artistId: Long): Result.Success<MediatorLiveData<Boolean>>
    fun observeVideo(playlistId: Long): Result.Success<Boolean>
    suspend fun remoteRemoveFavoriteVideo(videoId: Long): Result<List<ItemVideo.Cloud>>
    suspend fun remoteAddFavoriteVideo(videoId: Long): Result<List<ItemVideo.Cloud>>
    fun observeVideoDetail(userPlaylistId: Long): Result.Success<MediatorLiveData<Boolean>>
    /**
     * Returns the raw favorite response type rather than mapped items, like fetchCloudContent.
     */
    suspend fun fetchPlaylistPage(): Result<FavoriteResponse.FavoriteAlbumResponse>
    suspend fun favoritePlaylist(): Result<List<ItemPlaylist>>
    suspend fun favoriteVideo(): Result<List<ItemVideo.Cloud>>
    suspend fun fetchAlbumPage(): Result<List<ItemMusic.Cloud>>
    /**
     * Wraps a LiveData of the playlist favorite flag, the same shape as observePlaylistDetail.
     */
    fun observePlaylist(trackId: Long): Result.Success<MediatorLiveData<Boolean>>
    suspend fun remoteAddFavoritePlaylist(playlistId: Long): Result<List<ItemPlaylist>>
    suspend fun remoteRemoveFavoritePlaylist(playlistId: Long): Result<List<ItemPlaylist>>
    /**
     * User playlist calls take two ids and yield ItemPlaylist.User values instead of general
     * ItemPlaylist values.
     */
    suspend fun remoteAddFavoriteUserPlaylist(musicId: Long, userId: Long): Result<List<ItemPlaylist.User>>
    suspend fun remoteRemoveFavoriteUserPlaylist(musicId: Long, userId: Long): Result<List<ItemPlaylist.User>>
    fun observePlaylistDetail(playlistId: Long): Result.Success<MediatorLiveData<Boolean>>
    suspend fun fetchAndSaveRemoteFavoritePlaylist(): Result<List<ItemPlaylist>>
    /** Fetches the user's favorite music and playlists from the server and stores them locally. */
    suspend fun fetchFavorites()
    /**
     * Returns the raw artist favorite response rather than mapped items.
     */
    suspend fun fetchCloudContent(): Result<FavoriteResponse.FavoriteArtistResponse>
}
