package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * Plays a video tapped in the home video list within the loaded list, and logs the start.
 */
class HomeVideoTrackingLambda(
    private val owner: VideoListFragment,
    private val target: VideoListFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A non-cloud value fails the cast and throws; the video is taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val video = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        val playerViewModel = owner.mainViewModel.value
        // With no list loaded, the tapped video is played alone.
        val playlist = target.viewModel.videosLive.value ?: listOf(video)
        playerViewModel.playVideo(playlist, video, VideoListFragment.TAG, "Video")
        owner.firebaseAnalyticsHelper.logStartVideo(
            "ホーム_ミュージックビデオ一覧",
            playerViewModel.connectivityHelper.hasValidNetwork()
        )
    }
}
