package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class AlbumDownloadAction(
    private val owner: SearchResultContentsFragment,
    private val target: SearchResultContentsFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(p1: Event<Unit>?) {
        if (p1 == null || p1.handled) return else p1.handled = true
        // owner is unused; navigation goes from target and the event is ignored.
        NavigationHelper.navigateTo(target)
    }
}
