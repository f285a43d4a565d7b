/*
 * Prepares playback for a media ID. It reads the shuffle flag on Main and then asks the Android
 * Auto use case for a playlist, using the ID, the bundle and its FIELD_ID. The playlist is played
 * only when one is returned.
 */
package jp.alvono.recmusic.service

import android.os.Bundle
import jp.alvono.recmusic.model.PlayerPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrepareFromMediaIdTask(
    private val bundle: Bundle,
    private val service: PlayerService,
    private val mediaId: String
) {

    /**
     * Purpose of this class is reading the player's shuffle mode
     * at [Dispatchers.Main]
     * */

    class ShuffleModeEnabledTask(private val service: PlayerService) {
        fun run(): Boolean {
            return service.player.shuffleModeEnabled
        }
    }

    suspend fun run() {

        // The shuffle flag is read on the Main dispatcher, and the result is passed on as
        // isShuffle.
        val shuffleModeEnabled = withContext(Dispatchers.Main) {
            ShuffleModeEnabledTask(service).run()
        }
        // If FIELD_ID is absent, an empty string is used, and the same value is also passed as
        // metadataListener.
        val fieldId = bundle.getString("FIELD_ID", "")

        service.androidAutoUseCase
            .getPlaylistPlayerPlaylist(
                mediaID = mediaId,
                playerIdPattern = bundle,
                type = fieldId,
                isShuffle = shuffleModeEnabled
            )?.let {
                // If the lookup returns null, nothing is played. Any other playlist type makes
                // this cast throw ClassCastException.
                PlayerService.playPlaylist(
                    service = service,
                    mediaId = mediaId,
                    metadataListener = fieldId,
                    playlist = it as PlayerPlaylist.Default
                )
            }
    }
}
