package app.ui2

import androidx.lifecycle.Observer
import app.event.Event
import app.viewmodel2.ExoVideoPlayerViewModel
import jp.alvono.recmusic.model.ItemVideo

/**
 * The back button (back_video): logs the skip back under the full or mini player's screen name,
 * then plays the previous video (or restarts this one, see playPrevious).
 */
class VideoPlayerRepeatListener(
    private val fragment: VideoPlayerFragment,
    private val viewModel: ExoVideoPlayerViewModel,
    private val targetViewModel: ExoVideoPlayerViewModel,
) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        // A click given again to a new observer (the player screen made again) was acted on already.
        value.contentIfNotHandled ?: return
        val exoPlayerView = fragment.exoPlayerView
        fragment.firebaseAnalyticsHelper.logSkipPreviousVideo(
            if (exoPlayerView.isFullScreen()) "ミュージックビデオフルプレイヤー" else "ミュージックビデオミニプレイヤー",
            viewModel.currentItem.value as ItemVideo?,
            exoPlayerView.currentPosition,
            fragment.connectivityHelper.hasValidNetwork(),
        )
        targetViewModel.playPrevious()
    }
}
