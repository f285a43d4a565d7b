/*
 * Serves the user's favorites for music, videos, artists, albums and playlists, and adds or
 * removes single favorites. Reads go to favoriteRepository; the music list is also matched against
 * musicRepository to fill in download details. Each toggle method checks the item's current
 * isFavorite flag to choose an add or remove call. It then turns any success into Success(Unit)
 * and returns failures unchanged. The class holds only the two repositories, so calls need no
 * particular order.
 */
package app.usecase

import app.repository.CloudContentRepository
import app.repository.MusicRepository
import jp.alvono.recmusic.data.api.response.FavoriteResponse
import jp.alvono.recmusic.data.api.response.toFavoriteAlbumList
import jp.alvono.recmusic.data.api.response.toFavoriteArtistList
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.PlaylistDetail
import logging.Logger
import app.result.Result

/**
 * Implements all five source interfaces, so one instance can be passed wherever any of them is
 * expected.
 */
class FavoriteUseCase(
    private val musicRepository : MusicRepository,
    val favoriteRepository: CloudContentRepository
) : MusicListSource<ItemMusic.Cloud>,
    AlbumListSource<ItemAlbum>,
    VideoListSource<ItemVideo.Cloud>,
    ArtistListSource<ItemArtist.Cloud>,
    PlaylistSource<ItemPlaylist> {
    
    override suspend fun fetchMusicList(): Result<List<ItemMusic.Cloud>> {
        var result : Result<List<ItemMusic.Cloud>> = favoriteRepository.fetchAlbumPage()
        // Runs after the favorites call and runs even when that call failed; both calls are
        // awaited one after the other.
        val downloadList = musicRepository.getArtists()
        when (result) {
            is Result.Success -> {
                val list : List<ItemMusic.Cloud> = result.value
                // Mark favorites that are already stored locally with their download details
                list.forEach { cloud : ItemMusic.Cloud ->
                    val downloadMusic = downloadList.find{ it.trackId == cloud.trackId}
                    // Changes the favorite items in place, so anyone holding this list sees the
                    // new download fields.
                    cloud.isDownloaded = (downloadMusic != null)
                    cloud.downloadSoundQuality = downloadMusic?.quality
                    // An item with no local match gets size 0 and a null quality, not leftover
                    // values.
                    cloud.downloadedFileSize = downloadMusic?.fileSize ?: 0
                }
                // Wraps the same list instance that was changed above.
                return Result.Success(list)
            }
            is Result.Failure -> {
                return result
            }
        }
    }
    
    /**
     * Passes the repository result through with no mapping.
     */
    override suspend fun fetchVideoList(): Result<List<ItemVideo.Cloud>> {
        return favoriteRepository.favoriteVideo()
    }
    
    override suspend fun fetchArtistList(): Result<List<ItemArtist.Cloud>> {
        val result = favoriteRepository.fetchCloudContent()
        when (result) {
            is Result.Success -> {
                // Writes the whole result's string form to the crash logger before mapping it.
                Logger.crashLogger.log(result.toString())
                // Treats the success value as an artist response and maps it to list items.
                return Result.Success((result.value as FavoriteResponse.FavoriteArtistResponse).toFavoriteArtistList())
            }
            is Result.Failure -> {
                return result
            }
        }
    }
    
    override suspend fun loadAlbums(): Result<List<ItemAlbum>> {
        val result = favoriteRepository.fetchPlaylistPage()
        if (result is Result.Success) {
            Logger.crashLogger.log(result.toString())
            // Same log-then-map pattern as the artist list, but the value is read as an album
            // response.
            return Result.Success((result.value as FavoriteResponse.FavoriteAlbumResponse).toFavoriteAlbumList())
        } else {
            // Any result that is not a Success is returned as a Failure.
            return result as Result.Failure
        }
    }
    
    override suspend fun fetchPlaylists(): Result<List<ItemPlaylist>> {
        return favoriteRepository.favoritePlaylist()
    }
    
    suspend fun removeFavoriteUserPlaylist(
        user: PlaylistDetail.User,
    ): Result<Unit> {
        // Always removes, whatever the playlist's isFavorite flag says; the profile id goes first,
        // then the playlist id.
        val result = favoriteRepository.remoteRemoveFavoriteUserPlaylist(user.profile.id, user.id)
        when (result) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Failure -> {
                return result
            }
        }
    }
    
    suspend fun updateFavoriteMusic(
        cloud: ItemMusic.Cloud
    ): Result<Unit> {
        val result : Result<Any>
        // The flag holds the state before the toggle: isFavorite false leads to an add call for
        // trackId, true leads to a remove.
        if (cloud.isFavorite.not()) {
            result = favoriteRepository.remoteAddFavoriteMusic(cloud.trackId)
        } else {
            result = favoriteRepository.remoteRemoveFavoriteMusic(cloud.trackId)
        }
        when (result) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Failure -> {
                return result
            }
        }
    }
    
    /**
     * Uses the list item's playlistId; the overload below does the same toggle for a detail object
     * using its id.
     */
    suspend fun updateFavoritePlaylist(
        playlist: ItemPlaylist
    ): Result<Unit> {
        val result : Result<Any>
        if (playlist.isFavorite.not()) {
            result = favoriteRepository.remoteAddFavoritePlaylist(playlist.playlistId)
        } else {
            result = favoriteRepository.remoteRemoveFavoritePlaylist(playlist.playlistId)
        }
        when (result) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Failure -> {
                return result
            }
        }
    }
    
    suspend fun updateFavoritePlaylist(
        detail: PlaylistDetail
    ): Result<Unit> {
        val result : Result<Any>
        // Same add-or-remove choice as the item overload, keyed by detail.id.
        if (detail.isFavorite.not()) {
            result = favoriteRepository.remoteAddFavoritePlaylist(detail.id)
        } else {
            result = favoriteRepository.remoteRemoveFavoritePlaylist(detail.id)
        }
        when (result) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Failure -> {
                return result
            }
        }
    }
    
    
    /**
     * Needs the owner's profile id as well as the playlist id; the add and remove calls take them
     * in that order.
     */
    suspend fun updateFavoriteUserPlaylist(
        user: ItemPlaylist.User
    ): Result<Unit> {
        val result : Result<Any>
        if (user.isFavorite.not()) {
            result = favoriteRepository.remoteAddFavoriteUserPlaylist(user.profile.id, user.playlistId)
        } else {
            result = favoriteRepository.remoteRemoveFavoriteUserPlaylist(user.profile.id, user.playlistId)
        }
        when (result) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Failure -> {
                return result
            }
        }
    }
    
    /**
     * Detail-based version of the overload above; it passes user.id where that one passes
     * playlistId.
     */
    suspend fun updateFavoriteUserPlaylist(
        user: PlaylistDetail.User
    ): Result<Unit> {
        val result : Result<Any>
        if (user.isFavorite.not()) {
            result = favoriteRepository.remoteAddFavoriteUserPlaylist(user.profile.id, user.id)
        } else {
            result = favoriteRepository.remoteRemoveFavoriteUserPlaylist(user.profile.id, user.id)
        }
        when (result) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Failure -> {
                return result
            }
        }
    }

    suspend fun updateFavoriteVideo(
        cloud: ItemVideo.Cloud
    ): Result<Unit> {
        val result : Result<Any>
        // Keyed by trackId, just like music favorites.
        if (cloud.isFavorite.not()) {
            result = favoriteRepository.remoteAddFavoriteVideo(cloud.trackId)
        } else {
            result = favoriteRepository.remoteRemoveFavoriteVideo(cloud.trackId)
        }
        when (result) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Failure -> {
                return result
            }
        }
    }

    /**
     * Makes a new UpdateFavoriteAlbumBlock for each call, passes it the album and this use case,
     * and invokes it at once.
     */
    suspend fun updateFavoriteAlbum(
        cloud: ItemAlbum.Cloud
    ): Result<Unit> = UpdateFavoriteAlbumBlock(cloud, this)()

    suspend fun updateFavorite(
        cloud: ItemArtist.Cloud
    ): Result<Unit> {
        val result : Result<Any>
        // Keyed by artistId; add when the artist is not yet a favorite, otherwise remove.
        if (cloud.isFavorite.not()) {
            result = favoriteRepository.remoteAddFavoriteArtist(cloud.artistId)
        } else {
            result = favoriteRepository.remoteRemoveFavoriteArtist(cloud.artistId)
        }
        when (result) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Failure -> {
                return result
            }
        }
    }
}
