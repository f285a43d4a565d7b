package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class PlayVideoAction(
    private val owner: MoreContentsFragment,
    private val self: MoreContentsFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<ItemVideo.Cloud>?

        val video = p1?.contentIfNotHandled as ItemVideo.Cloud? ?: return

        // Falls back to a one-item list holding the chosen video when no video list is loaded yet.
        owner.mainViewModel.playVideo(self.contentsViewModel.videos.value ?: listOf(video), video, MoreContentsFragment.TAG, "Video")

        owner.firebaseAnalyticsHelper.logStartVideo(owner.screenKey, owner.connectivityHelper.hasValidNetwork())
    }
}
