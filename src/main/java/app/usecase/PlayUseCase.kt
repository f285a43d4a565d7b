package app.usecase

import logging.Logger
import app.repository.AppSettings
import app.repository.MusicApi
import app.repository.MusicRepository
import app.result.Result
import app.settings.AudioBitrate
import jp.alvono.recmusic.model.PlaylistDetail

class PlayUseCase(
    val playRepository: MusicApi,
    val libraryRepository: MusicRepository,
    val favoriteRepository: AppSettings
) {

    /**
     * Returns the repository's result code and message, defaulting a null code to 0 and a null
     * message to an empty string; failures pass through unchanged.
     */
    suspend operator fun invoke(
        musicId: Long,
        alaweffect: Long,
        music_kind: AudioBitrate,
        streampwd: String
    ): Result<Pair<Long, String>> {
        return when (val result = playRepository.recordPlayEvent(
            musicId,
            alaweffect,
            music_kind,
            streampwd
        )) {
            is Result.Success -> {
                // Logs the whole success result before it is unwrapped.
                Logger.crashLogger.log(result.toString())
                return Result.Success(
                    Pair(
                        result.value.result ?: 0L,
                        result.value.message ?: ""
                    )
                )
            }
            is Result.Failure -> result
        }
    }

    // Passes the shuffle key, or null when shuffle is off.
    suspend fun sendPlayMode(isShuffle: Boolean, id: String) {
        playRepository.updatePlayMode(toShuffleKey(isShuffle), id)
    }

    /** The playlist's tracks for playback, from the play-start track list. */
    suspend fun startPlaylistTracks(playlistId: Long, source: String): Result<PlaylistDetail> =
        PlayStartPlaylistTracksContinuation(this, playlistId, source)()

    // The play-start calls: each tells the server which content starts, with the shuffle key.
    // (MusicApi's names do not match PlayClient's: removePlaylistItem is playStartPlaylist,
    // addPlaylistItem playStartMyPlaylist, updatePlaylistOrder playStartUserPlaylist.)
    suspend fun playPlaylist(playlistId: Long, isShuffle: Boolean) {
        playRepository.removePlaylistItem(playlistId, toShuffleKey(isShuffle))
    }

    suspend fun playMyPlaylist(myPlaylistId: Long, isShuffle: Boolean) {
        playRepository.addPlaylistItem(myPlaylistId, toShuffleKey(isShuffle))
    }

    suspend fun playAlbum(albumId: Long, isShuffle: Boolean) {
        playRepository.playCloudAlbum(albumId, toShuffleKey(isShuffle))
    }

    suspend fun playOfflineAlbum(isShuffle: Boolean) {
        playRepository.playOfflineAlbum(toShuffleKey(isShuffle))
    }

    suspend fun playUserPlaylist(userPlaylistId: Long, profileId: Long, isShuffle: Boolean) {
        playRepository.updatePlaylistOrder(userPlaylistId, profileId, toShuffleKey(isShuffle))
    }

    // Tells the server that playback is over (the play_over call).
    suspend fun playOver() {
        playRepository.logoutDevice()
    }

    companion object {
        /**
         * Shuffle on maps to "shuffle", off maps to null.
         */
        fun toShuffleKey(isShuffle: Boolean) = if (isShuffle) "shuffle" else null
    }

}
