/*
 * Declares the operations on the user's own playlists. These cover reading the library list
 * (forceUpdate chooses whether a fresh load is required), reading one playlist's detail, and
 * uploading a cover image for a string result. They also cover creating and editing playlists,
 * adding tracks and sending a new playlist order. Every network-style call is a suspend function
 * that returns a Result. The cache and local-save calls are plain synchronous functions.
 */
package app.repository

import app.result.Result
import jp.alvono.recmusic.data.api.response.MyPlaylistResponse
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail

interface MyPlaylistDataSource {
    /**
     * The result is nullable, so callers must handle the case where no cached Success exists.
     */
    fun getCachedResult(): Result.Success<List<ItemMyPlaylist.Library>>?

    suspend fun getLibraryPlaylists(forceUpdate: Boolean): Result<List<ItemMyPlaylist.Library>>

    suspend fun getMyPlaylistDetail(id: Long): Result<MyPlaylistDetail.Default>

    suspend fun uploadPlaylistImage(image: ByteArray): Result<String>

    suspend fun createMyPlaylist(
        name: String,
        comment: String,
        imageUrl: String,
        isPublic: Boolean,
        musicItems: List<ItemMusic>
    ): Result<MyPlaylistResponse.AddMyPlaylistListResponse>

    suspend fun editMyPlaylist(
        id: Long,
        name: String,
        comment: String,
        imageUrl: String,
        isPublic: Boolean,
        musicItems: List<ItemMusic>
    ): Result<MyPlaylistDetail.Edit>

    suspend fun addMusicToMyPlaylist(
        id: Long,
        musics: List<ItemMusic>
    ): Result<MyPlaylistResponse.AddMusicMyPlaylistListResponse>

    /**
     * Sends the playlists' new order (their ids); the server's list comes back.
     */
    suspend fun removeMusicItems(myPlaylistIds: List<Long>): Result<MyPlaylistResponse.MyPlaylistListResponse>

    /**
     * Like clearCache and saveMyPlaylistLocally, this is synchronous and returns nothing, so any
     * failure is not reported to the caller.
     */
    fun cacheMyPlaylist(playlist: MyPlaylistDetail.Default)

    fun clearCache()

    suspend fun getCloudMusic(genre: String): Result<List<ItemMusic.Cloud>>

    fun saveMyPlaylistLocally(myPlaylists: MyPlaylistDetail.Default)
}
