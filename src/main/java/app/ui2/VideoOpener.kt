/*
 * Shows the context menu for a cloud video once for each new event, opened from the target
 * fragment.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class VideoOpener(private val owner: VideoListFragment, private val target: VideoListFragment) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // A null event or one already taken opens nothing.
        val event = arg as Event<*>?
        val item = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        // The fixed label is passed along with the item to identify the screen the menu came from.
        ContextMenuDialogFragment.showVideo(
            target,
            item,
            "ホーム_ミュージックビデオ一覧"
        )
    }
}
