package app.viewmodel2

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Internal class for repeatedly updating the player's progress.
 */
class PlayerProgressUpdater(
    private val owner: LyricsViewModel,
) : Runnable {
    override fun run() {
        owner.mediaSessionConnection.playbackState.value?.let {
            // While playing, the position is extrapolated, e.g. position 10000 ms, 500 ms since
            // the last update at speed 1.0 gives 10500.
            val currentPosition = when (it.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    // Estimate the current position from the time elapsed since the last
                    // position update and the playback speed.
                    val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                    (it.position + (timeDelta * it.playbackSpeed)).toLong()
                }
                else -> it.position
            }.toInt()

            // The stored position changes only when it differs and does not exceed retryCount.
            if (
                owner.lastPosition != currentPosition
                &&
                owner.retryCount >= currentPosition
            ) {
                owner.lastPosition = currentPosition
            }
        }
        // Reposts itself every 100 ms, and does so even with no playback state, so polling
        // continues until the callback is removed from the handler.
        owner.handler.postDelayed(owner.pollRunnable, 100L)
    }
}
