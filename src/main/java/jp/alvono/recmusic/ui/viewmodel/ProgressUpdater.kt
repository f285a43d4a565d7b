/*
 * Polls the view model's playback state every 100 ms on its handler and feeds updateProgress an
 * estimated position plus the buffered position.
 */
package jp.alvono.recmusic.ui.viewmodel

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat

class ProgressUpdater(private val viewModel: PlayerViewModel) : Runnable {

    override fun run() {
        viewModel
            .apply {
                playbackState.value?.let {
                    val currentPosition = it.run {
                        // While playing, the position is extrapolated by elapsed time times speed:
                        // 10,000 ms updated 500 ms ago at speed 1.0 gives 10,500.
                        if (state == PlaybackStateCompat.STATE_PLAYING) {
                            ((SystemClock.elapsedRealtime() - lastPositionUpdateTime) * playbackSpeed + position).toLong()
                        } else position
                    }
                    updateProgress(currentPosition.toInt(), it.bufferedPosition.toInt())
                }

                handler.postDelayed(this@ProgressUpdater, 100)
            }
    }
}
