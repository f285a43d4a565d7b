package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * Plays a video card tapped in the home screen's video section within that section's list, and
 * logs the start.
 */
class VideoItemClickLambda(
    private val owner: HomeFragment,
    private val target: HomeFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Taken once: back on the home tab, the rebuilt list's observer does not play the last tap again.
        val video = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        val playerViewModel = owner.playerViewModel
        // With no list loaded, the tapped video is played alone.
        @Suppress("UNCHECKED_CAST")
        val playlist = target.homeViewModel.videos.value as List<ItemVideo>? ?: listOf(video)
        playerViewModel.playVideo(playlist, video, HomeFragment.TAG, "Video")
        owner.firebaseAnalyticsHelper.logStartVideo(
            "ホーム",
            playerViewModel.connectivityHelper.hasValidNetwork()
        )
    }
}
