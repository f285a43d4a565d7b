package app.ui2

import app.media.VideoEvents
import jp.alvono.recmusic.model.ItemVideo

/**
 * The play/pause media button (backgroundScreenEntered): logs the pause or play under the event's
 * screen key, then pauses a playing video or plays a paused one, as the play button does.
 */
class ExoPlayerPlaybackHandler(
    private val fragment: VideoPlayerFragment
) : (VideoEvents.BackgroundScreenEntered.Param) -> Unit {
    override fun invoke(param: VideoEvents.BackgroundScreenEntered.Param) {
        val exoPlayerView = fragment.exoPlayerView
        val video = fragment.videoPlayerViewModel.currentItem.value as ItemVideo?
        val isOnline = fragment.connectivityHelper.hasValidNetwork()
        if (exoPlayerView.playing.get()) {
            fragment.firebaseAnalyticsHelper.logPauseVideo(param.screenKey, video, exoPlayerView.currentPosition, isOnline)
            exoPlayerView.videoEventBehavior.itemEnded.dispatch(VideoEvents.ItemEnded.Param(null))
        } else {
            fragment.firebaseAnalyticsHelper.logPlayVideo(param.screenKey, video, exoPlayerView.currentPosition, isOnline)
            exoPlayerView.videoEventBehavior.itemStopped.dispatch(VideoEvents.ItemStopped.Param(null))
        }
    }
}
