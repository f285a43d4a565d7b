/*
 * Starts playback for a playlist media ID: reads shuffle mode on the main thread, takes FIELD_ID
 * from extras (empty if absent), and returns without playing when no playlist is built.
 */
package jp.alvono.recmusic.service

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerService.prepareMyPlaylistFromMediaId(
    extras: Bundle,
    mediaId: String
) {
    val isShuffleModeEnabled = withContext(Dispatchers.Main) { player.shuffleModeEnabled }
    val fieldId = extras.getString("FIELD_ID", "")
    val playlist =
        androidAutoUseCase.getMyPlaylistPlayerPlaylist(mediaId, extras, fieldId, isShuffleModeEnabled)
            ?: return
    PlayerService.playPlaylist(this, mediaId, fieldId, playlist)
}
