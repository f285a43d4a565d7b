package app.ui2

import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * Plays a video from the history list and logs the play.
 */
class VideoHistoryLambda(
    val host: PlaybackHistoryVideoFragment2,
    val target: PlaybackHistoryVideoFragment2,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        // A non-Cloud payload throws here; taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val cloudVideo = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        val model = host.mainViewModel as MainActivityForPlayerViewModel
        // If history is unloaded, a single-item list holding the tapped video is played.
        val playList = target.videoViewModel.videoListData.value ?: listOf(cloudVideo)
        model.playVideo(playList, cloudVideo, "History", "Video")
        // Connectivity is logged at tap time.
        host.firebaseAnalyticsHelper.logStartVideo(
            "ライブラリ_再生履歴_ミュージックビデオ",
            host.connectivityHelper.hasValidNetwork()
        )
    }
}
