/*
 * Keeps the user's playlists in sync between the remote playlist API and a local Room table. While
 * needsRefresh is true the list is fetched remotely, written to the DAO and read back; otherwise
 * the DAO alone answers. Detail, search and edit calls pass musicDao.getDownloaded() into the
 * response converters to flag tracks already downloaded. Writes that return playlist lists replace
 * the local table through cacheMyPlaylists, which keeps stored image URLs when the server sends
 * empty ones.
 */
package app.repository

import app.album.MusicDao
import app.album.MyPlaylistDao
import app.result.Result
import app.db.entity.PlaylistEntity2
import app.settings.AppPreferences
import jp.alvono.recmusic.data.api.ImageUploadClient
import jp.alvono.recmusic.data.api.MyPlaylistClient
import jp.alvono.recmusic.data.api.response.MyPlaylistResponse
import jp.alvono.recmusic.data.api.response.toCloudMusic
import jp.alvono.recmusic.data.api.response.toMyPlaylistDetail
import jp.alvono.recmusic.data.api.response.toRoomEntityList
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.toRoomEntity

class MyPlaylistRepositoryImpl(
    private val myPlaylistClient: MyPlaylistClient,
    private val imageUploadClient: ImageUploadClient,
    private val musicDao: MusicDao,
    private val myPlaylistDao: MyPlaylistDao,
    private val appPreferences: AppPreferences,
) : MyPlaylistDataSource {

    /**
     * Starts true so the first read goes remote. Only a successful remote list fetch clears it,
     * and clearCache or a successful create sets it again.
     */
    private var needsRefresh = true

    override fun clearCache() { needsRefresh = true }

    override fun getCachedResult(): Result.Success<List<ItemMyPlaylist.Library>>? {
        // Gives null both when a refresh is pending and when the local read fails, so callers
        // cannot tell these apart.
        return if (needsRefresh) null else getLocalMyPlaylists() as? Result.Success
    }

    override suspend fun getLibraryPlaylists(forceRefresh: Boolean): Result<List<ItemMyPlaylist.Library>> {
        if (!needsRefresh && !forceRefresh) return getLocalMyPlaylists()
        return remoteMyPlaylist()
    }

    private suspend fun remoteMyPlaylist(): Result<List<ItemMyPlaylist.Library>> {
        val response = myPlaylistClient.getMyPlaylistList()

        return when (response) {
            is Result.Success -> {
                // Cleared before the local write and re-read, so a later Failure from
                // getLocalMyPlaylists still leaves the cache marked fresh.
                needsRefresh = false
                val entities = response.value.toRoomEntityList()
                cacheMyPlaylists(entities)
                // Returns the table contents rather than the raw response, so merged image URLs
                // and the DAO's ordered read apply.
                getLocalMyPlaylists()
            }

            is Result.Failure -> response
        }
    }
    override suspend fun getMyPlaylistDetail(playlistId: Long): Result<MyPlaylistDetail.Default> {
        val response = myPlaylistClient.getMyPlaylistDetail(playlistId)

        return when (response) {
            is Result.Success -> {
                // Fetched only on success, so the detail can flag tracks that are already
                // downloaded.
                val local = musicDao.getDownloaded()
                val detail = response.value.toMyPlaylistDetail(local)
                saveMyPlaylistLocally(detail)
                Result.Success(detail)
            }
            is Result.Failure -> response
        }
    }
    private fun getLocalMyPlaylists(): Result<List<ItemMyPlaylist.Library>> {
        // A null from the DAO becomes a Failure, while an empty list stays a Success with no
        // items.
        val playlists = myPlaylistDao.getAllOrdered() ?: return Result.Failure(
            IllegalStateException("MyPlaylist not found")
        )
        return Result.Success(playlists.map { item ->
            ItemMyPlaylist.Library(
                myPlaylistId = item.myPlaylistId,
                playlistName = item.playlistName,
                description = item.description,
                imageUrl = item.imageUrl,
                isPublished = item.isPublished == 1,
            )
        })
    }


    override suspend fun getCloudMusic(keyword: String): Result<List<ItemMusic.Cloud>> {
        val response = myPlaylistClient.getMyPlaylistMusicSearch(keyword)
        // Read even when the search fails; the list is used only on Success.
        val downloaded = musicDao.getDownloaded()
        return when (response) {
            is Result.Failure -> response
            is Result.Success -> Result.Success(
                response.value.toCloudMusic(
                    downloadedCloudMusicList = downloaded
                )
            )
        }
    }

    override suspend fun addMusicToMyPlaylist(
        playlistId: Long, items: List<ItemMusic>
    ): Result<MyPlaylistResponse.AddMusicMyPlaylistListResponse> {
        return myPlaylistClient.postAddMusicMyPlaylist(
            myPlaylistId = playlistId,
            itemMusics = items
        )
    }
    override suspend fun createMyPlaylist(
        playlistName: String,
        description: String,
        imageUrl: String,
        isPublic: Boolean,
        items: List<ItemMusic>
    ): Result<MyPlaylistResponse.AddMyPlaylistListResponse> {
        // Only a Success marks the cache stale, so the next getLibraryPlaylists call refetches and
        // includes the new playlist.
        return myPlaylistClient.postAddMyPlaylist(
            playlistName = playlistName,
            description = description,
            imageUrl = imageUrl,
            isPublished = isPublic,
            itemMusics = items
        ).also { if (it is Result.Success) needsRefresh = true }
    }

    /**
     * A missing imageUrl in the upload response yields Success with an empty string, not a
     * Failure.
     */
    override suspend fun uploadPlaylistImage(bytes: ByteArray): Result<String> =
        when (val result = imageUploadClient.postMyPlaylistThumbnail(bytes)) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(result.value.imageUrl.orEmpty())
        }

    /**
     * Builds the row with isNewCreate = true and hands it to the DAO insert.
     */
    override fun cacheMyPlaylist(myPlaylistDetail: MyPlaylistDetail.Default) {
        myPlaylistDetail
            .toRoomEntity(isNewCreate = true)
            .also(myPlaylistDao::insert)
    }

    override fun saveMyPlaylistLocally(myPlaylistDetail: MyPlaylistDetail.Default) {
        // Passes only name, description and image URL, so the publish flag and tracks are not
        // written here.
        myPlaylistDao.updatePlaylist(
            myPlaylistId = myPlaylistDetail.myPlaylistId,
            playlistName = myPlaylistDetail.playlistName,
            description = myPlaylistDetail.description,
            imageUrl = myPlaylistDetail.imageUrl,
        )
    }

    override suspend fun removeMusicItems(ids: List<Long>): Result<MyPlaylistResponse.MyPlaylistListResponse> {
        // The id list goes to the sort endpoint, and on Success the returned playlists replace the
        // local table. needsRefresh is left unchanged.
        val response = myPlaylistClient.postMyPlaylistListSort(myPlaylistIdList = ids)

        return when (response) {
            is Result.Success -> {
                val playlistList = response.value

                val myPlaylistList = playlistList.toRoomEntityList()
                cacheMyPlaylists(myPlaylistList)

                Result.Success(playlistList)
            }
            is Result.Failure -> response
        }
    }
    override suspend fun editMyPlaylist(
        playlistId: Long, playlistName: String, description: String, imageUrl: String, isPublic: Boolean, tracks: List<ItemMusic>
    ): Result<MyPlaylistDetail.Edit> {
        val result = myPlaylistClient.postEditMyPlaylist(
            playlistId, playlistName, description, imageUrl, isPublic, tracks
        )
        // Read before the result is checked, then used to flag downloaded tracks in the edited
        // detail.
        val localTracks = musicDao.getDownloaded()
        return when (result) {
            is Result.Failure -> result
            is Result.Success -> {
                val detail = result.value.toMyPlaylistDetail(
                    downloadedCloudMusicList = localTracks,
                )
                saveMyPlaylistLocally(detail)
                Result.Success(MyPlaylistDetail.Edit.convertMyPlaylistDetail(detail))
            }
        }
    }
    // 画像URLが空の場合はローカルに保存済みの画像URLを引き継ぐ
    private fun cacheMyPlaylists(playlists: List<PlaylistEntity2>) {
        // Loaded once and searched by id for each incoming playlist; with duplicate ids the first
        // stored row wins.
        val current = myPlaylistDao.getAll()
        val merged = playlists.map { new ->
            if (new.imageUrl.isNotEmpty()) return@map new
            val old = current.firstOrNull { it.myPlaylistId == new.myPlaylistId }
            // Example: incoming id 5 with an empty imageUrl and stored id 5 with a non-empty URL
            // give a copy carrying the stored URL. If both are empty, the incoming row is kept.
            if (old?.imageUrl?.isNotEmpty() == true) new.copy(imageUrl = old.imageUrl)
            else new
        }
        // Every incoming row, merged or not, goes to replaceAll in one call.
        myPlaylistDao.replaceAll(ArrayList(merged))
    }
}
