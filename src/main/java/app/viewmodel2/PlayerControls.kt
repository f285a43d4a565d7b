/*
 * Adapts LyricsViewModel to MediaController.MediaPlayerControl: the position comes from the host,
 * and seeking goes through the media session's transport controls, while pause and start do
 * nothing and canPause is false.
 */
package app.viewmodel2

import android.support.v4.media.session.PlaybackStateCompat
import android.widget.MediaController

class PlayerControls(val host: LyricsViewModel) : MediaController.MediaPlayerControl {
    override fun canPause() = false

    override fun canSeekBackward() = true

    override fun canSeekForward() = true

    override fun getAudioSessionId() = 0

    override fun getBufferPercentage() = 0

    override fun getCurrentPosition() = host.lastPosition

    override fun getDuration() = host.retryCount

    override fun isPlaying(): Boolean {
        val playbackState = host.mediaSessionConnection.playbackState.value
        // Buffering counts as playing only when the extras hold EXO_PLAYER_PLAYING true; a null
        // playback state reads as not playing.
        return (playbackState?.state == PlaybackStateCompat.STATE_PLAYING
                || (playbackState?.state == PlaybackStateCompat.STATE_BUFFERING &&
                playbackState?.extras?.getBoolean("EXO_PLAYER_PLAYING") == true))
    }

    override fun pause() {
    }

    override fun seekTo(pos: Int) {
        host.mediaSessionConnection.mediaController.transportControls.seekTo(pos.toLong())
    }

    override fun start() {
    }
}
