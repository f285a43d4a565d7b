/*
 * Starts playback for an album media ID, using the shuffle mode read on the main thread and the
 * FIELD_ID extra; a null album playlist leaves playback untouched.
 */
package jp.alvono.recmusic.service

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerService.prepareAlbumFromMediaId(
    extras: Bundle,
    mediaId: String
) {
    val isShuffleModeEnabled = withContext(Dispatchers.Main) { player.shuffleModeEnabled }
    val fieldId = extras.getString("FIELD_ID", "")
    val playlist = androidAutoUseCase.getAlbumPlayerPlaylist(mediaId, extras, fieldId, isShuffleModeEnabled) ?: return
    PlayerService.playPlaylist(this, mediaId, fieldId, playlist)
}
