/*
 * Wraps each MyPlaylistService call (playlist detail, list, music search, adding music, creating,
 * editing and reordering) in safeApiCall from AbstractFrontClient and returns the resulting
 * Result. Request bodies are built with MyPlaylistRequest factory functions inside the safeApiCall
 * block. On failure, if the exception is an HttpResponseException, a fixed message is passed to
 * its addMessage, and the original Failure is returned. The companion getInstance keeps one shared
 * client, created on the first call.
 */
package jp.alvono.recmusic.data.api

import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.request.MyPlaylistRequest
import jp.alvono.recmusic.data.api.response.MyPlaylistResponse
import jp.alvono.recmusic.data.api.service.MyPlaylistService
import jp.alvono.recmusic.model.ItemMusic
import app.result.Result

/**
 * connectivityHelper is not stored here; it is only handed to AbstractFrontClient, which supplies
 * safeApiCall.
 */
class MyPlaylistClient (
    private val service: MyPlaylistService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    suspend fun getMyPlaylistDetail(
        myPlaylistId: Long
    ): Result<MyPlaylistResponse.MyPlaylistDetailResponse> {
        // The result of safeApiCall is bound inside the when subject, so each branch can
        // smart-cast it and return that same object.
        return when (
            val response = safeApiCall {
                service.getMyPlaylistDetailAsync(myPlaylistId)
            }
        ) {
            is Result.Success -> response
            is Result.Failure -> response.exception.let { e ->
                val exception = e as? HttpResponseException
                // The as? cast yields null for any other exception type, so the ?. call skips
                // addMessage and the Failure is still returned untouched.
                exception?.addMessage("Error getting PlaylistResponse data")
                response
            }
        }
    }

    suspend fun getMyPlaylistList(
    ): Result<MyPlaylistResponse.MyPlaylistListResponse>  {
        return when (
            val response = safeApiCall {
                service.getMyPlaylistListAsync()
            }
        ) {
            is Result.Success -> response
            is Result.Failure -> response.exception.let { e ->
                val exception = e as? HttpResponseException
                exception?.addMessage("Error getting PlaylistResponse data")
                response
            }
        }
    }

    /**
     * keyword may be null and is passed to the service without any check or trimming.
     */
    suspend fun getMyPlaylistMusicSearch(
        keyword: String?
    ): Result<MyPlaylistResponse.MyPlaylistMusicSearchResponse> {
        return when (
            val response = safeApiCall {
                service.getMyPlaylistMusicSearchAsync(keyword)
            }
        ) {
            is Result.Success -> response
            is Result.Failure -> response.exception.let { e ->
                val exception = e as? HttpResponseException
                exception?.addMessage("Error getting PlaylistResponse data")
                response
            }
        }
    }

    suspend fun postAddMusicMyPlaylist(
        myPlaylistId: Long,
        itemMusics: List<ItemMusic>
    ): Result<MyPlaylistResponse.AddMusicMyPlaylistListResponse> {
        return when (
            val response = safeApiCall {
                // The request object is built inside the lambda, so it is created only when
                // safeApiCall runs the block.
                service.postAddMusicMyPlaylistAsync(
                    MyPlaylistRequest.AddMusicMyPlaylistListRequest.toAddMusicMyPlaylistListRequest(
                        myPlaylistId,
                        itemMusics
                    )
                )
            }
        ) {
            is Result.Success -> response
            is Result.Failure -> response.exception.let { e ->
                val exception = e as? HttpResponseException
                exception?.addMessage("Error getting PlaylistResponse data")
                response
            }
        }
    }

    /**
     * itemMusics becomes part of the new playlist's request, together with the name, description,
     * image URL and published flag.
     */
    suspend fun postAddMyPlaylist(
        playlistName: String,
        description: String,
        imageUrl: String,
        isPublished: Boolean,
        itemMusics: List<ItemMusic>
    ): Result<MyPlaylistResponse.AddMyPlaylistListResponse> {
        return when (
            val response = safeApiCall {
                service.postAddMyPlaylistAsync(
                    MyPlaylistRequest.AddMyPlaylistListRequest.toAddMyPlaylistListRequest(
                        playlistName,
                        description,
                        imageUrl,
                        isPublished,
                        itemMusics
                    )
                )
            }
        ) {
            is Result.Success -> response
            is Result.Failure -> response.exception.let { e ->
                val exception = e as? HttpResponseException
                exception?.addMessage("Error getting PlaylistResponse data")
                response
            }
        }
    }

    /**
     * The result uses the same detail response type as getMyPlaylistDetail, not a separate edit
     * response type.
     */
    suspend fun postEditMyPlaylist(
        myPlaylistId: Long,
        playlistName: String,
        description: String,
        imageUrl: String,
        isPublished: Boolean,
        itemMusics: List<ItemMusic>
    ): Result<MyPlaylistResponse.MyPlaylistDetailResponse> {
        return when (
            val response = safeApiCall {
                service.postEditMyPlaylistAsync(
                    MyPlaylistRequest.EditMyPlaylistListRequest.toEditMyPlaylistListRequest(
                        myPlaylistId,
                        playlistName,
                        description,
                        imageUrl,
                        isPublished,
                        itemMusics
                    )
                )
            }
        ) {
            is Result.Success -> response
            is Result.Failure -> response.exception.let { e ->
                val exception = e as? HttpResponseException
                exception?.addMessage("Error getting PlaylistResponse data")
                response
            }
        }
    }

    /**
     * The ids are sent in the order given; the response is the same list type that
     * getMyPlaylistList returns.
     */
    suspend fun postMyPlaylistListSort(
        myPlaylistIdList: List<Long>
    ): Result<MyPlaylistResponse.MyPlaylistListResponse> {
        return when (
            val response = safeApiCall {
                service.postMyPlaylistSortAsync(
                    MyPlaylistRequest.toMyPlaylistListSortRequest(
                        myPlaylistIdList
                    )
                )
            }
        ) {
            is Result.Success -> response
            is Result.Failure -> response.exception.let { e ->
                val exception = e as? HttpResponseException
                exception?.addMessage("Error getting PlaylistResponse data")
                response
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: MyPlaylistClient? = null

        fun getInstance(
            service: MyPlaylistService,
            connectivityHelper: NetworkChecker
        ): MyPlaylistClient {
            // Double-checked locking: the lock-free read is the fast path, and the second check
            // inside synchronized stops two threads from both building a client. Once INSTANCE is
            // set, later arguments are ignored, so calling with a different service still returns
            // the first client.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: MyPlaylistClient(
                    service,
                    connectivityHelper
                ).also {
                    // INSTANCE is assigned while the lock is still held, so a thread waiting on
                    // the lock sees it set at its second check.
                    INSTANCE = it
                }
            }
        }
    }
}
