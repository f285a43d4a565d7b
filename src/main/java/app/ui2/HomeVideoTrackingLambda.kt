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
        // A null event or a non-cloud value fails the cast and throws, as in the sibling lists.
        val video = event?.value as ItemVideo.Cloud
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
