/*
 * Declares suspending server calls for playback events, play tokens, playlist and album detail,
 * push token upload and device logout.
 */
package app.repository

import jp.alvono.recmusic.data.api.response.AlbumResponse
import jp.alvono.recmusic.data.api.response.PlayResponse
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.UserPlaylistResponse
import app.result.Result as ApiResult
import app.settings.AudioBitrate

interface MusicApi {

    /**
     * Sends a play event with the chosen audio bitrate and account, and returns the same response
     * type as fetchPlayDefault.
     */
    suspend fun recordPlayEvent(
        id: Long,
        subId: Long,
        audioBitrate: AudioBitrate,
        account: String,
    ): ApiResult<PlayResponse.PlayDefaultResponse>

    suspend fun fetchPlaylistDetail(
        id: Long,
        query: String,
    ): ApiResult<PlaylistResponse.PlaylistDetailResponse>

    /**
     * concurrencyCookie is required here and for album detail, but it is nullable for the order,
     * add and remove calls.
     */
    suspend fun fetchUserPlaylistPlay(
        id: Long,
        subId: Long,
        concurrencyCookie: String,
    ): ApiResult<UserPlaylistResponse.UserPlaylistPlayResponse>

    /**
     * Calls that return Unit report nothing back through a Result value.
     */
    suspend fun updatePlaylistOrder(
        id: Long,
        subId: Long,
        concurrencyCookie: String?,
    )

    suspend fun addPlaylistItem(
        id: Long,
        concurrencyCookie: String?,
    )

    suspend fun fetchPlayDefault(id: Long): ApiResult<PlayResponse.PlayDefaultResponse>
    /**
     * This is the only call that returns a video play token response.
     */
    suspend fun fetchVideoPlayToken(id: Long): ApiResult<PlayResponse.PlayTokenVideoResponse>
    suspend fun updatePlayMode(type: String?, fieldId: String)
    suspend fun removePlaylistItem(id: Long, concurrencyCookie: String?)
    suspend fun sendPushToken(fcmToken: String)
    suspend fun fetchAlbumDetail(id: Long, concurrencyCookie: String): ApiResult<AlbumResponse.AlbumDetailResponse>
    suspend fun logoutDevice()
    suspend fun playCloudAlbum(id: Long, sort: String?)
    suspend fun playOfflineAlbum(sort: String?)
}
