/*
 * Maps a media session shuffle mode to an on/off flag stored in the playback repository.
 */
package app.viewmodel2

import android.support.v4.media.session.PlaybackStateCompat
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

private fun MainActivityForPlayerViewModel.updateShuffleMode(
    shuffleMode: Int
) {
    // ALL and GROUP mean on; NONE, INVALID and any unknown value mean off.
    val isOn = when (shuffleMode) {
        PlaybackStateCompat.SHUFFLE_MODE_INVALID -> false
        PlaybackStateCompat.SHUFFLE_MODE_NONE -> false
        PlaybackStateCompat.SHUFFLE_MODE_ALL -> true
        PlaybackStateCompat.SHUFFLE_MODE_GROUP -> true
        else -> false
    }
    playerControlUseCase.playbackRepository.setMusicShuffleEnabled(isOn)
}
