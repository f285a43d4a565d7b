package app.ui2

import app.media.VideoEvents
import jp.alvono.recmusic.model.ItemVideo

/**
 * On leaving the background screen, logs the skip with the current video and position, then
 * advances.
 */
class VideoSelectionHandler(private val fragment: VideoPlayerFragment) :
    Function1<VideoEvents.BackgroundScreenExited.Param, Unit> {

    override operator fun invoke(param: VideoEvents.BackgroundScreenExited.Param) {
        // Logged before playNext so the analytics record the video and position being left, not
        // the next one.
        fragment.firebaseAnalyticsHelper.logSkipNextVideo(
            screenName = param.screenKey,
            video = (fragment.videoPlayerViewModel.currentItem.value) as ItemVideo?,
            totalPlaySeconds = fragment.exoPlayerView.currentPosition,
            isOnline = fragment.connectivityHelper.hasValidNetwork()
        )

        fragment.videoPlayerViewModel.playNext()
    }
}
