/*
 * Adapts PlayClient to MusicApi with one client call per method and the arguments passed through
 * unchanged. Methods with a block body return Unit and drop anything the client call yields.
 * Expression-bodied methods hand back the client's Result as it is.
 */
package app.repository

import jp.alvono.recmusic.data.api.PlayClient
import jp.alvono.recmusic.data.api.response.AlbumResponse
import jp.alvono.recmusic.data.api.response.PlayResponse
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.UserPlaylistResponse
import app.settings.AudioBitrate
import app.result.Result

/**
 * Implements MusicApi by forwarding each call to PlayClient; the method names on the two sides do
 * not line up, so check the target call rather than the name.
 */
class PlayClientAdapter(
    private val playClient: PlayClient
) : MusicApi {
    /**
     * The push token is passed to playStartVideo as its only argument.
     */
    override suspend fun sendPushToken(pushToken: String) {
        playClient.playStartVideo(pushToken)
    }

    override suspend fun addPlaylistItem(authToken: Long, sessionToken: String?) {
        playClient.playStartMyPlaylist(authToken, sessionToken)
    }

    /**
     * Forwards to playStartPlaylist with the same two arguments that addPlaylistItem sends to
     * playStartMyPlaylist.
     */
    override suspend fun removePlaylistItem(authToken: Long, sessionToken: String?) {
        playClient.playStartPlaylist(authToken, sessionToken)
    }

    /**
     * albumId and orderId go into playStartUserPlaylist in that order.
     */
    override suspend fun updatePlaylistOrder(albumId: Long, orderId: Long, sessionToken: String?) {
        playClient.playStartUserPlaylist(albumId, orderId, sessionToken)
    }

    override suspend fun fetchUserPlaylistPlay(
        playlistId: Long,
        albumId: Long,
        value: String
    ): Result<UserPlaylistResponse.UserPlaylistPlayResponse> =
        playClient.getPlayStartUserPlaylistTracks(playlistId, albumId, value)

    override suspend fun playCloudAlbum(id: Long, sort: String?) {
        playClient.playStartAlbum(id, sort)
    }

    /**
     * The return type is inferred from getPlayAuthorizeMusic, and the AudioBitrate goes in the
     * musicId slot.
     */
    override suspend fun recordPlayEvent(
        albumId: Long,
        playlistId: Long,
        musicId: AudioBitrate,
        sessionToken: String
    ) =
        playClient.getPlayAuthorizeMusic(albumId, playlistId, musicId, sessionToken)

    override suspend fun playOfflineAlbum(sort: String?) {
        playClient.playStartOfflineAlbum(sort)
    }

    /**
     * Maps to playOver with no arguments.
     */
    override suspend fun logoutDevice() {
        playClient.playOver()
    }

    override suspend fun fetchVideoPlayToken(videoId: Long): Result<PlayResponse.PlayTokenVideoResponse> =
        playClient.getPlayTokenVideo(videoId)

    override suspend fun fetchAlbumDetail(
        albumId: Long,
        sessionToken: String
    ): Result<AlbumResponse.AlbumDetailResponse> =
        playClient.getPlayStartAlbumTracks(albumId, sessionToken)

    override suspend fun fetchPlaylistDetail(
        playlistId: Long,
        sessionToken: String
    ): Result<PlaylistResponse.PlaylistDetailResponse> =
        playClient.getPlayStartPlaylistTracks(playlistId, sessionToken)

    /**
     * type may be null and is passed through with fieldId to playStartMusic.
     */
    override suspend fun updatePlayMode(type: String?, fieldId: String) {
        playClient.playStartMusic(type, fieldId)
    }

    /**
     * albumId is passed to getPlayAuthorizeVideo.
     */
    override suspend fun fetchPlayDefault(albumId: Long): Result<PlayResponse.PlayDefaultResponse> =
        playClient.getPlayAuthorizeVideo(albumId)
}
