/*
 * Opens the video context menu for a cloud video from the video search results, titled with the
 * fragment's screen name.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo
import kotlin.Function1

// リスナー：ビデオアイテムのイベントを処理
class SearchResultVideoHandler(
    private val fragment: SearchResultVideoFragment,
    private val fragment2: SearchResultVideoFragment
) : Function1<Event<ItemVideo.Cloud?>?, Unit> {
    /**
     * fragment supplies the screen name, while fragment2 hosts the menu.
     */
    override fun invoke(event: Event<ItemVideo.Cloud?>?) {
        // A null event or one already taken shows no menu.
        ContextMenuDialogFragment.showVideo(
            fragment2,
            event?.contentIfNotHandled as ItemVideo.Cloud? ?: return,
            fragment.screenName
        )
    }
}
