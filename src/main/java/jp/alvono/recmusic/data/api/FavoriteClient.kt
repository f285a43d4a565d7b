/*
 * Each public method wraps one favorites endpoint of FavoriteService: it runs the service call
 * inside safeApiCall to get a Result, tags a failure with a context message, and returns that
 * Result. Add, get and remove calls for albums, artists, music, playlists, user playlists and
 * videos all follow this same path and differ only in the service method, the ids forwarded and
 * the message text. They share no mutable state; the only fields used are the service and the
 * connectivity checker handed to AbstractFrontClient. A companion object keeps one lazily created
 * instance for the whole process.
 */
package jp.alvono.recmusic.data.api

import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.FavoriteResponse
import jp.alvono.recmusic.data.api.service.FavoriteService
import app.result.Result

/**
 * connectivityHelper is not kept as a property here; it is passed only to the AbstractFrontClient
 * constructor, while service is the one field the methods below call.
 */
class FavoriteClient(
    private val service: FavoriteService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    companion object {
        @Volatile
        private var INSTANCE: FavoriteClient? = null

        /**
         * Only the arguments of the call that actually creates the client are used; a later call
         * with a different service or checker gets back the existing instance and its arguments
         * are ignored.
         */
        fun getInstance(
            service: FavoriteService,
            connectivityHelper: NetworkChecker
        ): FavoriteClient {
            // Double-checked locking: the first check returns without locking once an instance
            // exists, and the second check inside synchronized stops two threads that both saw
            // null from each building a client.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: FavoriteClient(service, connectivityHelper).also { INSTANCE = it }
            }
        }
    }

    /**
     * The trackId argument is forwarded to the service under the name albumId.
     */
    suspend fun addFavoriteAlbum(trackId: Long): Result<FavoriteResponse.FavoriteAlbumResponse> {
        val response = safeApiCall {
            service.postAddFavoriteAlbumAsync(
                albumId = trackId
            )
        }
        // The Success branch does nothing. On Failure, addMessage is called only when the
        // exception is an HttpResponseException; for any other exception type the safe cast yields
        // null, and the Result passes on with no added message.
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        // The same Result object from safeApiCall is returned in both cases, so callers still have
        // to branch on Success or Failure themselves.
        return response
    }

    /**
     * trackId is forwarded under the name artistId, and failures are handled the same way as in
     * addFavoriteAlbum.
     */
    suspend fun addFavoriteArtist(trackId: Long): Result<FavoriteResponse.FavoriteArtistResponse> {
        val response = safeApiCall {
            service.postAddFavoriteArtistAsync(
                artistId = trackId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    /**
     * Here the argument goes out under the same name, trackId.
     */
    suspend fun addFavoriteMusic(trackId: Long): Result<FavoriteResponse.FavoriteMusicResponse> {
        val response = safeApiCall {
            service.postAddFavoriteMusicAsync(
                trackId = trackId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    /**
     * The failure message here names FavoritePlaylistResponse, unlike the shared text used by most
     * of the other methods.
     */
    suspend fun addFavoritePlaylist(playlistId: Long): Result<FavoriteResponse.FavoritePlaylistResponse> {
        val response = safeApiCall {
            service.postAddFavoritePlaylistAsync(
                playlistId = playlistId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoritePlaylistResponse data")
            }
        }
        return response
    }

    /**
     * Both ids are passed by name, so swapping profileId and userPlaylistId at a call site still
     * compiles but sends the wrong values. The result type is the same FavoritePlaylistResponse
     * used for ordinary playlists.
     */
    suspend fun addFavoriteUserPlaylist(profileId: Long, userPlaylistId: Long):
            Result<FavoriteResponse.FavoritePlaylistResponse> {
        val response = safeApiCall {
            service.postAddFavoriteUserPlaylistAsync(
                profileId = profileId,
                userPlaylistId = userPlaylistId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteUserPlaylistResponse data")
            }
        }
        return response
    }

    /**
     * Video favorites are keyed by trackId, just like music favorites.
     */
    suspend fun addFavoriteVideo(trackId: Long): Result<FavoriteResponse.FavoriteVideoResponse> {
        val response = safeApiCall {
            service.postAddFavoriteVideoAsync(
                trackId = trackId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    /**
     * The getters take no ids and call the service with no arguments; apart from that, the flow is
     * the same as in the add methods.
     */
    suspend fun getFavoriteAlbum(): Result<FavoriteResponse.FavoriteAlbumResponse> {
        val response = safeApiCall {
            service.getFavoriteAlbumAsync()
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    suspend fun getFavoriteArtist(): Result<FavoriteResponse.FavoriteArtistResponse> {
        val response = safeApiCall {
            service.getFavoriteArtistAsync()
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    suspend fun getFavoriteMusic(): Result<FavoriteResponse.FavoriteMusicResponse> {
        val response = safeApiCall {
            service.getFavoriteMusicAsync()
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    /**
     * A failed playlist fetch gets the generic FavoriteResponse message, not the playlist-specific
     * text that the add and remove playlist methods use.
     */
    suspend fun getFavoritePlaylist(): Result<FavoriteResponse.FavoritePlaylistResponse> {
        val response = safeApiCall {
            service.getFavoritePlaylistAsync()
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    suspend fun getFavoriteVideo(): Result<FavoriteResponse.FavoriteVideoResponse> {
        val response = safeApiCall {
            service.getFavoriteVideoAsync()
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    /**
     * The remove methods call the postDelete variants of the service but return the same response
     * types as the matching add methods; as in add, trackId is sent as albumId.
     */
    suspend fun removeFavoriteAlbum(trackId: Long): Result<FavoriteResponse.FavoriteAlbumResponse> {
        val response = safeApiCall {
            service.postDeleteFavoriteAlbumAsync(
                albumId = trackId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    /**
     * trackId is sent as artistId, mirroring addFavoriteArtist.
     */
    suspend fun removeFavoriteArtist(trackId: Long): Result<FavoriteResponse.FavoriteArtistResponse> {
        val response = safeApiCall {
            service.postDeleteFavoriteArtistAsync(
                artistId = trackId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    suspend fun removeFavoriteMusic(trackId: Long): Result<FavoriteResponse.FavoriteMusicResponse> {
        val response = safeApiCall {
            service.postDeleteFavoriteMusicAsync(
                trackId = trackId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

    /**
     * This uses the playlist-specific failure message, matching addFavoritePlaylist.
     */
    suspend fun removeFavoritePlaylist(playlistId: Long): Result<FavoriteResponse.FavoritePlaylistResponse> {
        val response = safeApiCall {
            service.postDeleteFavoritePlaylistAsync(
                playlistId = playlistId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoritePlaylistResponse data")
            }
        }
        return response
    }

    /**
     * Mirrors addFavoriteUserPlaylist: both ids are forwarded by name, and the result type is
     * FavoritePlaylistResponse.
     */
    suspend fun removeFavoriteUserPlaylist(profileId: Long, userPlaylistId: Long):
            Result<FavoriteResponse.FavoritePlaylistResponse> {
        val response = safeApiCall {
            service.postDeleteFavoriteUserPlaylistAsync(
                profileId = profileId,
                userPlaylistId = userPlaylistId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteUserPlaylistResponse data")
            }
        }
        return response
    }

    /**
     * This is the last wrapper; it uses the same trackId key and generic message as
     * addFavoriteVideo.
     */
    suspend fun removeFavoriteVideo(trackId: Long): Result<FavoriteResponse.FavoriteVideoResponse> {
        val response = safeApiCall {
            service.postDeleteFavoriteVideoAsync(
                trackId = trackId
            )
        }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> {
                (response.exception as? HttpResponseException)
                    ?.addMessage("Error getting FavoriteResponse data")
            }
        }
        return response
    }

}
