package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * Opens the context menu of a video in the daily ranking video list.
 */
class VideoItemObserver(
    private val owner: PagerChildVideoFragment,
    private val fragment: PagerChildVideoFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or a non-cloud video fails the cast and throws, as in the sibling lists.
        val video = event?.contentIfNotHandled as ItemVideo.Cloud
        ContextMenuDialogFragment.showVideo(owner, video, "ホーム_デイリーランキングミュージックビデオ一覧")
    }
}
