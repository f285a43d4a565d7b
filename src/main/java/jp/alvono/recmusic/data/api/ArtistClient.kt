/*
 * Fetches artist data from ArtistService: detail, videos, and paged lists of albums, music,
 * related playlists and related user playlists, with one suspend method per endpoint. Each method
 * hands its service call to safeApiCall, inherited from AbstractFrontClient and built with the
 * NetworkChecker. It then inspects the Result inside also, so the caller gets that same Result
 * back. Only a Failure whose exception is an HttpResponseException is changed: a context message
 * is added to that exception. The class keeps no state of its own besides service.
 */
package jp.alvono.recmusic.data.api

import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.ArtistResponse
import jp.alvono.recmusic.data.api.service.ArtistService
import app.result.Result

/**
 * APIから情報取得するクラス
 */
class ArtistClient(
    private val service: ArtistService,
    connectivityHelper: NetworkChecker,
) : AbstractFrontClient(connectivityHelper) {
    /**
     * artistId and offset are passed to the service unchanged, and offset selects the page of
     * albums. The lambda runs inside safeApiCall rather than here, so the service call is subject
     * to whatever handling safeApiCall applies.
     */
    suspend fun getArtistAddAlbumList(artistId: Long, offset: Int): Result<ArtistResponse.AddArtistAlbumListResponse> =
        safeApiCall { service.getArtistAddAlbumListAsync(artistId, offset) }.also { result ->
            when (result) {
                is Result.Success -> {
                    //処理なし
                }

                is Result.Failure -> {
                    // addMessage changes the exception object itself, so the added text travels
                    // with the Failure returned to the caller; other exception types are left
                    // untouched.
                    val e = result.exception
                    if (e is HttpResponseException) {
                        e.addMessage("Error getting ArtistResponse data")
                    }
                }
            }
        }

    suspend fun getArtistAddMusicList(artistId: Long, offset: Int): Result<ArtistResponse.AddArtistMusicListResponse> =
        safeApiCall { service.getArtistAddMusicListAsync(artistId, offset) }.also { result ->
            when (result) {
                is Result.Success -> {
                    //処理なし
                }

                is Result.Failure -> {
                    val e = result.exception
                    if (e is HttpResponseException) {
                        // This failure is tagged with AddArtistResponse rather than the
                        // ArtistResponse text used by the other methods, so that is the text a
                        // caller sees for music-list errors.
                        e.addMessage("Error getting AddArtistResponse data")
                    }
                }
            }
        }

    /**
     * Follows the same pattern as the album list: offset pages the related playlists, and only
     * HTTP failures get a message.
     */
    suspend fun getArtistAddRelatedPlaylistList(artistId: Long, offset: Int): Result<ArtistResponse.AddArtistRelatedPlaylistListResponse> =
        safeApiCall { service.getArtistAddRelatedPlaylistListAsync(artistId, offset) }.also { result ->
            when (result) {
                is Result.Success -> {
                    //処理なし
                }

                is Result.Failure -> {
                    val e = result.exception
                    if (e is HttpResponseException) {
                        e.addMessage("Error getting ArtistResponse data")
                    }
                }
            }
        }

    /**
     * The failure text is the same ArtistResponse message used by most methods here, so the
     * message alone does not tell this call apart from the others.
     */
    suspend fun getArtistAddRelatedUserPlaylistList(artistId: Long, offset: Int): Result<ArtistResponse.AddArtistRelatedUserPlaylistListResponse> =
        safeApiCall { service.getArtistAddRelatedUserPlaylistListAsync(artistId, offset) }.also { result ->
            when (result) {
                is Result.Success -> {
                    //処理なし
                }

                is Result.Failure -> {
                    val e = result.exception
                    if (e is HttpResponseException) {
                        e.addMessage("Error getting ArtistResponse data")
                    }
                }
            }
        }

    /**
     * Detail and video lookups take no offset, so each call fetches the single response for
     * artistId.
     */
    suspend fun getArtistDetail(artistId: Long): Result<ArtistResponse.ArtistDetailResponse> =
        safeApiCall { service.getArtistDetailAsync(artistId) }.also { result ->
            when (result) {
                is Result.Success -> {
                    //処理なし
                }

                is Result.Failure -> {
                    val e = result.exception
                    if (e is HttpResponseException) {
                        e.addMessage("Error getting ArtistResponse data")
                    }
                }
            }
        }

    suspend fun getArtistVideoList(artistId: Long): Result<ArtistResponse.ArtistVideoListResponse> =
        safeApiCall { service.getArtistVideoListAsync(artistId) }.also { result ->
            when (result) {
                is Result.Success -> {
                    //処理なし
                }

                is Result.Failure -> {
                    val e = result.exception
                    if (e is HttpResponseException) {
                        e.addMessage("Error getting ArtistResponse data")
                    }
                }
            }
        }
}
