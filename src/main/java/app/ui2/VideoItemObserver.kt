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
        // A null event or one already taken shows no menu; a non-cloud video fails the cast and throws.
        val video = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        ContextMenuDialogFragment.showVideo(owner, video, "ホーム_デイリーランキングミュージックビデオ一覧")
    }
}
