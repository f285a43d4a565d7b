package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * The menu of a video row in the search result "all" tab: opens the video's context menu.
 */
class SearchVideoMenuObserver(
    private val owner: AllTabFragment,
    private val fragment: AllTabFragment,
) : (Event<ItemVideo.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemVideo.Cloud>?) {
        val video = event?.contentIfNotHandled ?: return
        ContextMenuDialogFragment.showVideo(fragment, video, "検索_検索結果_すべてタブ")
    }
}
