package app.ui2

import androidx.lifecycle.Observer
import app.event.Event
import app.viewmodel2.ExoVideoPlayerViewModel
import jp.alvono.recmusic.model.ItemVideo

/**
 * The skip button (skip_video): logs the skip with the video and position being left, under the
 * full or mini player's screen name, then plays the next video.
 */
class VideoPlayerShuffleListener(
    private val fragment: VideoPlayerFragment,
    private val viewModel: ExoVideoPlayerViewModel,
    private val targetViewModel: ExoVideoPlayerViewModel,
) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        // A click given again to a new observer (the player screen made again) was acted on already.
        value.contentIfNotHandled ?: return
        val exoPlayerView = fragment.exoPlayerView
        fragment.firebaseAnalyticsHelper.logSkipNextVideo(
            if (exoPlayerView.isFullScreen()) "ミュージックビデオフルプレイヤー" else "ミュージックビデオミニプレイヤー",
            viewModel.currentItem.value as ItemVideo?,
            exoPlayerView.currentPosition,
            fragment.connectivityHelper.hasValidNetwork(),
        )
        targetViewModel.playNext()
    }
}
