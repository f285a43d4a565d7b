package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo
import kotlin.Function1

// リスナー：ビデオアイテムのイベントを処理
class SearchResultVideoHandler(
    private val fragment: SearchResultVideoFragment,
    private val fragment2: SearchResultVideoFragment
) : Function1<Event<ItemVideo.Cloud?>?, Unit> {
    override fun invoke(event: Event<ItemVideo.Cloud?>?) {
        // The cast throws on a null event or a null value, so the event must always carry a video.
        ContextMenuDialogFragment.showVideo(
            fragment2,
            event?.contentIfNotHandled as ItemVideo.Cloud,
            fragment.screenName
        )
    }
}
