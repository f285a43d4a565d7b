package app.ui2

import android.content.Context
import android.os.Build
import app.media.VideoEvents
import app.viewmodel2.ExoVideoPlayerViewModel as VideoPlayerViewModel

class ReceiverRegisterAction(
    private val fragment: VideoPlayerFragment
) : (VideoEvents.ItemStopped.Param) -> Unit {

    /**
     * Runs when a video item stops: re-register the receiver, refresh the title, then set player
     * state 12 (13 while the player is in its full form).
     */
    override fun invoke(param: VideoEvents.ItemStopped.Param) {
        fragment.videoPlayerViewModel.registerReceiver()
        fragment.videoPlayerViewModel.updateTitleInfo()
        fragment.mainViewModel.setPlayerDisplayMode(if (fragment.exoPlayerView.isFullScreen()) 13 else 12)
    }

    private fun VideoPlayerViewModel.registerReceiver() {
        // API 33 and up needs an explicit export flag when registering a receiver; older levels
        // lack the flags overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                mediaButtonController,
                noisyIntentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                mediaButtonController,
                noisyIntentFilter
            )
        }
    }
}
