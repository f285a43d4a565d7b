/*
 * Syncs favorite music, albums, artists, videos and playlists between a favorites client and
 * several local DAOs. Each add or remove calls the client first; on Success it converts the
 * response into model items, then either writes them as entities or clears the local favorite, and
 * returns a new Success. Observe methods either wrap a DAO favorite source in a
 * MediatorLiveData<Boolean> or read a count once and compare it with zero. Fetch methods pull
 * whole favorite lists: music and playlists are also saved locally, videos only get downloaded
 * files merged in, and albums and artists come back as raw responses.
 */
package app.repository

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import app.album.AlbumDao
import app.album.CloudArtistDao
import app.album.MusicDao
import app.album.PlaylistDao
import app.album.UserPlaylistDao
import app.album.VideoDao
import app.result.Result
import jp.alvono.recmusic.data.api.FavoriteClient
import jp.alvono.recmusic.data.api.response.FavoriteResponse
import jp.alvono.recmusic.data.api.response.toFavoriteAlbumList
import jp.alvono.recmusic.data.api.response.toFavoriteArtistList
import jp.alvono.recmusic.data.api.response.toFavoriteMusicList
import jp.alvono.recmusic.data.api.response.toFavoritePlaylistList
import jp.alvono.recmusic.data.api.response.toFavoriteVideoList
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.toRoomEntity

/**
 * Keeps favorites in sync between the server and local tables. Every remote add or remove touches
 * a local table only after the client returns Result.Success, so on Result.Failure the local state
 * stays as it was and the error is passed through unchanged.
 */
class FavoriteRepositoryImpl(
    private val client: FavoriteClient,
    private val musicDao: MusicDao,
    private val videoDao: VideoDao,
    private val albumDao: AlbumDao,
    private val playlistDao: PlaylistDao,
    private val artistDao: CloudArtistDao,
    private val userPlaylistDao: UserPlaylistDao
) : CloudContentRepository {

    private val sortOrder = SortOrder.NEW
    /**
     * Holds raw responses under integer keys. In this class only key 1 is written, by
     * remoteFavoriteMusic, and each successful fetch replaces the previous value.
     */
    private val responseCache = mutableMapOf<Int, Any>()

    override fun observeMusicDetail(trackId: Long): Result.Success<MediatorLiveData<Boolean>> {
        // distinctUntilChanged forwards a value only when it differs from the last one, so a
        // source emitting 1, 1, 0 reaches the observer as just 1 then 0.
        val source = musicDao.observeFavorite(trackId).distinctUntilChanged()
        val liveData = MediatorLiveData<Boolean>()
        // Any count above zero means favorited; a track with no row yet (null) leaves the value unset.
        @Suppress("UNCHECKED_CAST")
        liveData.addSource(source, LiveDataObserver(liveData as MediatorLiveData<Any?>, 0))
        return Result.Success(liveData)
    }

    override suspend fun remoteAddFavoriteMusic(musicId: Long): Result<List<ItemMusic.Cloud>> {
        return when (val result = client.addFavoriteMusic(musicId)) {
            is Result.Failure -> result
            is Result.Success -> {
                // The items are converted once and used both for storage and for the result, so
                // the caller gets exactly the items that were inserted.
                val items = result.data.toFavoriteMusicList()
                val entities = items.map(ItemMusic.Cloud::toRoomEntity)
                // The entity list is copied into an ArrayList before insertion.
                musicDao.insertAll(ArrayList(entities))
                Result.Success(items)
            }
        }
    }

    override suspend fun remoteRemoveFavoriteMusic(musicId: Long): Result<List<ItemMusic.Cloud>> {
        return when (val result = client.removeFavoriteMusic(musicId)) {
            is Result.Failure -> result
            is Result.Success -> {
                // Only the local row for this id is cleared. The returned list is built from the
                // server response, not read back from the table.
                musicDao.clearFavorite(musicId)
                Result.Success(result.data.toFavoriteMusicList())
            }
        }
    }

    override fun observeAlbum(albumId: Long): Result.Success<MediatorLiveData<Boolean>> {
        val source = albumDao.observeFavorite(albumId).distinctUntilChanged()
        val liveData = MediatorLiveData<Boolean>()
        // The unchecked cast changes only the compile-time type argument; because generics are
        // erased, the same instance is passed, so values the observer sets show up in the returned
        // object.
        @Suppress("UNCHECKED_CAST")
        liveData.addSource(source, LiveDataObserver(liveData as MediatorLiveData<Any?>, 0))
        return Result.Success(liveData)
    }

    override suspend fun remoteRemoveFavoriteAlbum(albumId: Long): Result<List<ItemAlbum.Cloud>> {
        return when (val result = client.removeFavoriteAlbum(albumId)) {
            is Result.Failure -> result
            is Result.Success -> {
                albumDao.clearFavorite(albumId)
                Result.Success(result.data.toFavoriteAlbumList())
            }
        }
    }

    override suspend fun remoteAddFavoriteAlbum(albumId: Long): Result<List<ItemAlbum.Cloud>> {
        return when (val result = client.addFavoriteAlbum(albumId)) {
            is Result.Failure -> result
            is Result.Success -> {
                val items = result.data.toFavoriteAlbumList()
                val entities = items.map(ItemAlbum.Cloud::toRoomEntity)
                // Unlike the other add methods, this passes the mapped list straight to
                // insertAllItems without copying it into an ArrayList.
                albumDao.insertAllItems(entities)
                Result.Success(items)
            }
        }
    }

    override fun observeArtist(userPlaylistId: Long): Result.Success<Boolean> {
        // Reads userPlaylistDao synchronously on the calling thread and returns a one-off
        // snapshot, not a live value. For example, a count of 2 gives true and 0 gives false.
        return Result.Success(userPlaylistDao.getFavorite(userPlaylistId) > 0)
    }

    override suspend fun remoteRemoveFavoriteArtist(artistId: Long): Result<List<ItemArtist.Cloud>> {
        return when (val result = client.removeFavoriteArtist(artistId)) {
            is Result.Failure -> result
            is Result.Success -> {
                // The artist table is cleared for artistId only after the server confirms the
                // removal.
                artistDao.clearFavorite(artistId)
                Result.Success(result.data.toFavoriteArtistList())
            }
        }
    }

    override suspend fun remoteAddFavoriteArtist(artistId: Long): Result<List<ItemArtist.Cloud>> {
        return when (val result = client.addFavoriteArtist(artistId)) {
            is Result.Failure -> result
            is Result.Success -> {
                val items = result.data.toFavoriteArtistList()
                // Conversion happens once; the same items list is both stored and returned.
                val entities = items.map { it.toRoomEntity() }
                artistDao.insertArtists(ArrayList(entities))
                Result.Success(items)
            }
        }
    }

    override fun observeArtistDetail(artistId: Long): Result.Success<MediatorLiveData<Boolean>> {
        val source = artistDao.observeFavorite(artistId).distinctUntilChanged()
        val liveData = MediatorLiveData<Boolean>()
        @Suppress("UNCHECKED_CAST")
        liveData.addSource(source, LiveDataObserver(liveData as MediatorLiveData<Any?>, 0))
        return Result.Success(liveData)
    }

    override fun observeVideo(playlistId: Long): Result.Success<Boolean> {
        // Reads playlistDao once and compares with zero; later changes are not reported.
        return Result.Success(playlistDao.getFavorite(playlistId) > 0)
    }

    override suspend fun remoteRemoveFavoriteVideo(videoId: Long): Result<List<ItemVideo.Cloud>> {
        return when (val result = client.removeFavoriteVideo(videoId)) {
            is Result.Failure -> result
            is Result.Success -> {
                videoDao.clearFavorite(videoId)
                Result.Success(result.data.toFavoriteVideoList())
            }
        }
    }

    override suspend fun remoteAddFavoriteVideo(videoId: Long): Result<List<ItemVideo.Cloud>> {
        return when (val result = client.addFavoriteVideo(videoId)) {
            is Result.Failure -> result
            is Result.Success -> {
                val items = result.data.toFavoriteVideoList()
                // Entities are mapped and copied inline, while the unconverted items are what the
                // caller receives.
                videoDao.insertAll(ArrayList(items.map { it.toRoomEntity() }))
                Result.Success(items)
            }
        }
    }

    override fun observeVideoDetail(userPlaylistId: Long): Result.Success<MediatorLiveData<Boolean>> {
        // The source for this observer is the user playlist table, keyed by the given id.
        val source = userPlaylistDao.observeFavorite(userPlaylistId).distinctUntilChanged()
        val liveData = MediatorLiveData<Boolean>()
        @Suppress("UNCHECKED_CAST")
        liveData.addSource(source, LiveDataObserver(liveData as MediatorLiveData<Any?>, 0))
        return Result.Success(liveData)
    }

    override suspend fun fetchPlaylistPage(): Result<FavoriteResponse.FavoriteAlbumResponse> {
        // Returns the raw album response without converting it or storing anything locally.
        return client.getFavoriteAlbum()
    }

    override suspend fun favoritePlaylist(): Result<List<ItemPlaylist>> {
        // Nothing is written locally here, unlike fetchAndSaveRemoteFavoritePlaylist, which calls
        // the same client method.
        return when (val result = client.getFavoritePlaylist()) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(result.data.toFavoritePlaylistList())
        }
    }

    override suspend fun favoriteVideo(): Result<List<ItemVideo.Cloud>> {
        return when (val result = client.getFavoriteVideo()) {
            is Result.Failure -> result
            is Result.Success -> {
                // The downloaded-video list is read only after a successful response and is passed
                // to the conversion so the returned items can reflect local files.
                val fileList = videoDao.getDownloaded()
                Result.Success(result.data.toFavoriteVideoList(fileList))
            }
        }
    }

    override suspend fun fetchAlbumPage(): Result<List<ItemMusic.Cloud>> {
        // Delegates to the music fetch, so calling this also refreshes the music table and the
        // cached response.
        return remoteFavoriteMusic()
    }

    override fun observePlaylist(trackId: Long): Result.Success<MediatorLiveData<Boolean>> {
        // The source for this observer is the video table, keyed by the given id.
        val source = videoDao.observeFavorite(trackId).distinctUntilChanged()
        val liveData = MediatorLiveData<Boolean>()
        @Suppress("UNCHECKED_CAST")
        liveData.addSource(source, LiveDataObserver(liveData as MediatorLiveData<Any?>, 0))
        return Result.Success(liveData)
    }

    override suspend fun remoteAddFavoritePlaylist(playlistId: Long): Result<List<ItemPlaylist>> {
        return when (val result = client.addFavoritePlaylist(playlistId)) {
            is Result.Failure -> result
            is Result.Success -> {
                val items = result.data.toFavoritePlaylistList()
                val entities = items.map(ItemPlaylist::toRoomEntity)
                // Every converted playlist, user and non-user alike, goes into the playlist table
                // here.
                playlistDao.insertAll(ArrayList(entities))
                Result.Success(items)
            }
        }
    }

    override suspend fun remoteRemoveFavoritePlaylist(playlistId: Long): Result<List<ItemPlaylist>> {
        return when (val result = client.removeFavoritePlaylist(playlistId)) {
            is Result.Failure -> result
            is Result.Success -> {
                playlistDao.clearFavorite(playlistId)
                Result.Success(result.data.toFavoritePlaylistList())
            }
        }
    }

    override suspend fun remoteAddFavoriteUserPlaylist(musicId: Long, userId: Long): Result<List<ItemPlaylist.User>> {
        return when (val result = client.addFavoriteUserPlaylist(musicId, userId)) {
            is Result.Failure -> result
            is Result.Success -> {
                // filterIsInstance keeps only User playlists. For example, a response converting
                // to three playlists, one of them User, inserts one entity and returns one item.
                val items = result.data.toFavoritePlaylistList().filterIsInstance<ItemPlaylist.User>()
                val entities = items.map(ItemPlaylist.User::toRoomEntity)
                userPlaylistDao.insertAll(ArrayList(entities))
                Result.Success(items)
            }
        }
    }

    override suspend fun remoteRemoveFavoriteUserPlaylist(musicId: Long, userId: Long): Result<List<ItemPlaylist.User>> {
        return when (val result = client.removeFavoriteUserPlaylist(musicId, userId)) {
            is Result.Failure -> result
            is Result.Success -> {
                // The local clear uses userId; musicId is sent only to the server.
                userPlaylistDao.clearFavorite(userId)
                Result.Success(result.data.toFavoritePlaylistList().filterIsInstance<ItemPlaylist.User>())
            }
        }
    }

    override fun observePlaylistDetail(playlistId: Long): Result.Success<MediatorLiveData<Boolean>> {
        val source = playlistDao.observeFavorite(playlistId).distinctUntilChanged()
        val liveData = MediatorLiveData<Boolean>()
        @Suppress("UNCHECKED_CAST")
        liveData.addSource(source, LiveDataObserver(liveData as MediatorLiveData<Any?>, 0))
        return Result.Success(liveData)
    }

    /** Both fetches store their rows in the local tables; their results are not needed here. */
    override suspend fun fetchFavorites() {
        // The two fetches run one after the other. Each returns a Result instead of throwing, so a
        // failed music fetch does not stop the playlist fetch, and both outcomes are discarded.
        remoteFavoriteMusic()
        fetchAndSaveRemoteFavoritePlaylist()
    }

    override suspend fun fetchAndSaveRemoteFavoritePlaylist(): Result<List<ItemPlaylist>> {
        return when (val result = client.getFavoritePlaylist()) {
            is Result.Failure -> result
            is Result.Success -> {
                // Non-user playlists go to the playlist table, user playlists to their own table
                val userPlaylists = result.data.toFavoritePlaylistList()
                // Despite its name, userPlaylists holds every converted playlist; this line
                // removes the User ones. For example, two general and one User playlist leave two
                // here.
                val generalPlaylists = userPlaylists.filterNot { it is ItemPlaylist.User }
                val entities = generalPlaylists.map(ItemPlaylist::toRoomEntity)
                playlistDao.insertAll(ArrayList(entities))

                // The response is converted again, and only User playlists are kept for the user
                // playlist table.
                val favoriteUserPlaylists = result.data.toFavoritePlaylistList().filterIsInstance<ItemPlaylist.User>()
                val otherEntities = favoriteUserPlaylists.map(ItemPlaylist.User::toRoomEntity)
                userPlaylistDao.insertAll(ArrayList(otherEntities))

                // The returned list is another fresh conversion that contains both general and
                // User playlists.
                Result.Success(result.data.toFavoritePlaylistList())
            }
        }
    }

    override suspend fun fetchCloudContent(): Result<FavoriteResponse.FavoriteArtistResponse> {
        // Returns the raw artist response, with no conversion or local write.
        return client.getFavoriteArtist()
    }

    private suspend fun remoteFavoriteMusic(): Result<List<ItemMusic.Cloud>> {
        return when (val result = client.getFavoriteMusic()) {
            is Result.Success -> {
                // Keeps the latest favorite music response
                responseCache[1] = result.data
                // The downloaded-music list is read after the response is cached and before
                // conversion, so downloaded tracks can be matched while building the items.
                val fileList = musicDao.getDownloaded()
                val musicList = result.data.toFavoriteMusicList(fileList)
                val entities = musicList.map(ItemMusic.Cloud::toRoomEntity)
                // Every favorite from the response is inserted. Rows that are no longer favorites
                // on the server are not removed here.
                musicDao.insertAll(ArrayList(entities))
                Result.Success(musicList)
            }
            is Result.Failure -> result
        }
    }
}
