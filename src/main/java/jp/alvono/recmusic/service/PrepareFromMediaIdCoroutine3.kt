/*
 * Starts playback for a music media ID; player state is read only on Dispatchers.Main, and a
 * non-null playlist goes to playPlaylist with the same mediaId and FIELD_ID.
 */
package jp.alvono.recmusic.service

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerService.prepareMusicFromMediaId(
    extras: Bundle,
    mediaId: String
) {
    val isShuffleModeEnabled =
        withContext(Dispatchers.Main) { player.shuffleModeEnabled }
    val fieldId = extras.getString("FIELD_ID", "")
    val playlist =
        androidAutoUseCase.getMusicPlayerPlaylist(mediaId, extras, fieldId, isShuffleModeEnabled)
            ?: return
    PlayerService.playPlaylist(this, mediaId, fieldId, playlist)
}
