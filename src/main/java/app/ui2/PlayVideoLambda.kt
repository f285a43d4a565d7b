package app.ui2

import app.event.Event
import app.util.ActivityLauncher
import jp.alvono.recmusic.model.ItemVideo
import kotlin.Function1

class PlayVideoLambda(
    val fragment: ArtistMusicVideoFragment,
    val playerFragment: ArtistMusicVideoFragment,
) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        // A null or already taken event plays nothing; the cast fails on a value that is not a cloud video.
        val video = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        ActivityLauncher.prepare(fragment.requireActivity())
        // When the player fragment's list has not loaded yet, the tapped video is played on its
        // own as a one-item list.
        val videos =
            playerFragment.offlinePagerViewModel.videoList.value ?: listOf(video)
        fragment.mainViewModel.playVideo(
            videos,
            video,
            fragment.fromTag,
            ArtistMusicVideoFragment.TAG
        )
        fragment.analyticsHelper.logStartVideo(
            "ライブラリ_オフライン_ビデオ",
            fragment.preferenceStore.hasValidNetwork()
        )
    }
}
