package app.ui2

import app.media.VideoEvents

/**
 * The pause request's counterpart of [ReceiverRegisterAction]: while paused the player stops
 * listening for the noisy-audio broadcast.
 */
class ReceiverUnregisterAction(
    private val fragment: VideoPlayerFragment
) : (VideoEvents.ItemEnded.Param) -> Unit {
    override fun invoke(param: VideoEvents.ItemEnded.Param) {
        val viewModel = fragment.videoPlayerViewModel
        // Unregistering a receiver that is not registered throws, as in the view model's onCleared.
        try {
            viewModel.context.unregisterReceiver(viewModel.mediaButtonController)
        } catch (e: IllegalArgumentException) {
            // the receiver was not registered
        }
    }
}
