/*
 * Wraps the playback endpoints of PlayService, running each request through the inherited
 * safeApiCall and reading the outcome as a Result. Fetch methods (authorization, tokens,
 * play-start track lists) hand the Result back to the caller. On failure they first add a context
 * note to the exception if it is an HttpResponseException. The play-start and play-over methods
 * return nothing and only write the outcome to the crash logger. One shared instance is handed out
 * by getInstance, built from the arguments of the first call.
 */
package jp.alvono.recmusic.data.api

import app.settings.AudioBitrate
import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.AlbumResponse
import jp.alvono.recmusic.data.api.response.PlayResponse
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.UserPlaylistResponse
import jp.alvono.recmusic.data.api.service.PlayService
import app.result.Result
import logging.Logger

/**
 * The service reference is the only state this class keeps itself; the connectivity checker goes
 * straight to the base class.
 */
class PlayClient(
    private val service: PlayService,
    connectivityHelper: NetworkChecker
)
    : AbstractFrontClient(connectivityHelper)
{
    /**
     * 音楽再生の認可を取得
     * @param trackId トラックID
     * @param timestamp タイムスタンプ
     * @param soundQuality 音質
     * @param fieldId フィールドID
     * @return 成功・失敗の結果が含まれるResult
     */
    suspend fun getPlayAuthorizeMusic(trackId: Long, timestamp: Long, soundQuality: AudioBitrate, fieldId: String)
            : Result<PlayResponse.PlayDefaultResponse>
    {
        val response = safeApiCall {
            // The enum is not sent as is; only its bitrate value goes to the service.
            service.getPlayAuthorizeMusicAsync(trackId, timestamp, soundQuality.bitrate, fieldId)
        }

        /**
         * エラーメッセージに下記メッセージを追記
         */
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage("Error getting PlayAuthorizeMusic Response data")
        }

        // The Result is returned as it came from safeApiCall. A failure gets the extra note only
        // when its exception is an HttpResponseException; any other failure keeps its exception
        // untouched.
        return response
    }

    /**
     * 動画再生の認可を取得
     * @param trackId トラックID
     * @return 成功・失敗の結果が含まれるResult
     */
    suspend fun getPlayAuthorizeVideo(trackId: Long)
            : Result<PlayResponse.PlayDefaultResponse>
    {
        val response = safeApiCall {
            service.getPlayAuthorizeVideoAsync(trackId)
        }

        /**
         * エラーメッセージに下記メッセージを追記
         */
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage("Error getting PlayAuthorizeVideo Response data")
        }

        return response
    }

    suspend fun getPlayStartAlbumTracks(albumId: Long, fieldId: String)
            : Result<AlbumResponse.AlbumDetailResponse>
    {
        val response = safeApiCall {
            // fieldId is passed by name, so any other service parameters are left to the service's
            // own defaults.
            service.getPlayStartAlbumTracksAsync(albumId, fieldId = fieldId)
        }

        /**
         * エラーメッセージに下記メッセージを追記
         */
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage("Error getting AlbumResponse data")
        }

        return response
    }

    suspend fun getPlayStartPlaylistTracks(playlistId: Long, fieldId: String)
            : Result<PlaylistResponse.PlaylistDetailResponse>
    {
        val response = safeApiCall {
            service.getPlayStartPlaylistTracksAsync(playlistId, fieldId = fieldId)
        }

        /**
         * エラーメッセージに下記メッセージを追記
         */
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage("Error getting PlaylistResponse data")
        }

        return response
    }

    /**
     * The parameter order here is playlistId then profileId, unlike the service call below.
     */
    suspend fun getPlayStartUserPlaylistTracks(playlistId: Long, profileId: Long, fieldId: String)
            : Result<UserPlaylistResponse.UserPlaylistPlayResponse>
    {
        val response = safeApiCall {
            // The service takes profileId first, so the two Long arguments are swapped on purpose
            // relative to this method's signature. Both are Long, so reordering them here would
            // still compile but query the wrong ids.
            service.getPlayStartUserPlaylistTracksAsync(profileId, playlistId, fieldId = fieldId)
        }

        /**
         * エラーメッセージに下記メッセージを追記
         */
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage("Error getting PlaylistResponse data")
        }

        return response
    }

    /**
     * 動画再生トークンを取得する
     * @param trackId 動画 ID
     * @return 成功・失敗の結果が含まれるResult
     */
    suspend fun getPlayTokenVideo(trackId: Long)
            : Result<PlayResponse.PlayTokenVideoResponse>
    {
        val response = safeApiCall {
            service.getPlayTokenVideoAsync(trackId)
        }

        /**
         * エラーメッセージに下記メッセージを追記
         */
        if (response is Result.Failure) {
            (response.exception as? HttpResponseException)?.addMessage("Error getting PlayTokenVideo Response data")
        }

        return response
    }

    /**
     * Fire-and-report call: the Result is consumed here, so callers cannot learn whether the
     * server accepted it.
     */
    suspend fun playOver() {

        val response = safeApiCall {
            service.getPlayOverAsync()
        }

        // Both outcomes are only logged. A failure's message is appended to the log text, and
        // nothing is rethrown.
        if(response is Result.Success) {
            Logger.crashLogger.log("Play over is succeeded")
        } else if(response is Result.Failure) {
            Logger.crashLogger.log("Play over error:" + response.exception.message)
        }
    }

    /**
     * type defaults to null and is forwarded unchanged, so omitting it sends a null type to the
     * service.
     */
    suspend fun playStartAlbum(albumId: Long, type: String? = null) {

        val response = safeApiCall {
            service.getPlayStartAlbumAsync(albumId, type)
        }

        if(response is Result.Success) {
            Logger.crashLogger.log("Play start album is succeeded")
        } else if(response is Result.Failure) {
            Logger.crashLogger.log("Play start album error:" + response.exception.message)
        }
    }

    /**
     * Unlike the other play-start methods, type has no default here, so callers must pass it
     * explicitly, even when it is null.
     */
    suspend fun playStartMusic(type: String?, fieldId: String) {

        val response = safeApiCall {
            service.getPlayStartMusicAsync(type, fieldId)
        }

        if(response is Result.Success) {
            Logger.crashLogger.log("Play start music is succeeded")
        } else if(response is Result.Failure) {
            Logger.crashLogger.log("Play start music error:" + response.exception.message)
        }
    }

    suspend fun playStartMyPlaylist(myPlaylistId: Long, type: String? = null) {

        val response = safeApiCall {
            service.getPlayStartMyPlaylistAsync(myPlaylistId, type)
        }

        if(response is Result.Success) {
            Logger.crashLogger.log("Play start MyPlaylist is succeeded")
        } else if(response is Result.Failure) {
            Logger.crashLogger.log("Play start MyPlaylist error:" + response.exception.message)
        }
    }

    /**
     * Takes no id; only the optional type reaches the service.
     */
    suspend fun playStartOfflineAlbum(type: String? = null) {

        val response = safeApiCall {
            service.getPlayStartOfflineAlbumAsync(type)
        }

        if(response is Result.Success) {
            Logger.crashLogger.log("Play start offline album is succeeded")
        } else if(response is Result.Failure) {
            Logger.crashLogger.log("Play start offline error:" + response.exception.message)
        }
    }

    suspend fun playStartPlaylist(playlistId: Long, type: String? = null) {

        val response = safeApiCall {
            service.getPlayStartPlaylistAsync(playlistId, type)
        }

        if(response is Result.Success) {
            Logger.crashLogger.log("Play start playlist is succeeded")
        } else if(response is Result.Failure) {
            Logger.crashLogger.log("Play start playlist error: " + response.exception.message)
        }
    }

    /**
     * The service again receives profileId before userPlaylistId, the reverse of this method's
     * parameter order.
     */
    suspend fun playStartUserPlaylist(userPlaylistId: Long, profileId: Long, type: String? = null) {

        val response = safeApiCall {
            service.getPlayStartUserPlaylistAsync(profileId, userPlaylistId, type)
        }

        if(response is Result.Success) {
            Logger.crashLogger.log("Play start user-playlist is succeeded")
        } else if(response is Result.Failure) {
            Logger.crashLogger.log("Play start user-playlist error: " + response.exception.message)
        }
    }

    /**
     * Only fieldId is sent, by name.
     */
    suspend fun playStartVideo(fieldId: String) {

        val response = safeApiCall {
            service.getPlayStartVideoAsync(fieldId = fieldId)
        }

        if(response is Result.Success) {
            Logger.crashLogger.log("Play start video is succeeded")
        } else if(response is Result.Failure) {
            Logger.crashLogger.log("Play start video error:" + response.exception.message)
        }
    }

    companion object {
        /**
         * Volatile makes a write by one thread visible to the unsynchronized first read in
         * getInstance on other threads.
         */
        @Volatile
        private var INSTANCE: PlayClient? = null

        /**
         * Double-checked locking: the arguments matter only on the very first call. For example,
         * getInstance(s1, c1) followed by getInstance(s2, c2) returns the client built with s1 and
         * c1 both times.
         */
        fun getInstance(service: PlayService, connectivityHelper: NetworkChecker): PlayClient =
            INSTANCE
                ?: synchronized(this) {
                    // Checking again inside the lock means two threads that both saw null outside
                    // it still build only one client.
                    INSTANCE
                        ?: PlayClient(service, connectivityHelper).also {
                            // The instance is stored before it is returned, so the next caller
                            // takes the fast path without locking.
                            INSTANCE = it
                        }
                }
    }

}
