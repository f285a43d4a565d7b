package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo
import app.media.VideoEvents
import app.viewmodel2.ExoVideoPlayerViewModel

class VideoPlaybackToggleHandler(
    private val viewModel: ExoVideoPlayerViewModel,
    private val owner: VideoPlayerFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // When next play is not allowed, replay the current item and re-enable next; otherwise log
        // and pause a playing video or play a paused one.
        if (viewModel.canPlayNext.value != true) {
            (this.viewModel.currentItem.value as ItemVideo?)?.let { itemVideo ->
                owner.playVideo(itemVideo)
                // Stays false when there is no current item, because the let block is skipped.
                this.viewModel.mutableCanPlayNext.value = true
            }
        } else {
            val exoPlayerView = owner.exoPlayerView ?: throw UninitializedPropertyAccessException("exoPlayerView")
            // A playing video is logged as paused, anything else as played, with the screen label
            // chosen by full-screen state.
            if (exoPlayerView.playing.get()) {
                owner.firebaseAnalyticsHelper.logPauseVideo(
                    if (exoPlayerView.isFullScreen()) "ミュージックビデオフルプレイヤー" else "ミュージックビデオミニプレイヤー",
                    this.viewModel.currentItem.value as ItemVideo?,
                    exoPlayerView.currentPosition,
                    owner.connectivityHelper.hasValidNetwork(),
                )
            } else {
                owner.firebaseAnalyticsHelper.logPlayVideo(
                    if (exoPlayerView.isFullScreen()) "ミュージックビデオフルプレイヤー" else "ミュージックビデオミニプレイヤー",
                    this.viewModel.currentItem.value as ItemVideo?,
                    exoPlayerView.currentPosition,
                    owner.connectivityHelper.hasValidNetwork(),
                )
            }

            // Read again so that dispatch fails the same way if the view is unset.
            val exoPlayerView2 = owner.exoPlayerView ?: throw UninitializedPropertyAccessException("exoPlayerView")
            if (exoPlayerView2.playing.get()) {
                // The playing flag is read a second time, so the dispatched event matches the state
                // at this moment.
                exoPlayerView2.videoEventBehavior.itemEnded.dispatch(VideoEvents.ItemEnded.Param(null))
            } else {
                exoPlayerView2.videoEventBehavior.itemStopped.dispatch(VideoEvents.ItemStopped.Param(null))
            }
        }
    }
}
