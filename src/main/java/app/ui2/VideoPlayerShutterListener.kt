package app.ui2

import app.event.Event
import app.viewmodel2.ExoVideoPlayerViewModel

/**
 * Shows the dialog whose code the view model's showDialog put on seekBackEvent; each code is shown
 * once.
 */
class VideoPlayerShutterListener(
    private val context: VideoPlayerFragment,
    private val parentFrag: VideoPlayerFragment,
    private val videoPlayerViewModel: ExoVideoPlayerViewModel,
) : (Event<Int>?) -> Unit {
    override fun invoke(event: Event<Int>?) {
        val code = event?.contentIfNotHandled ?: return
        videoPlayerViewModel.dialogManager.show(code)
    }
}
