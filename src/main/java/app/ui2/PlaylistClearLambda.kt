package app.ui2

import app.event.Event
import app.dialog.NavigationHelper
import app.ui2.GiftDetailFragment as SelectionItem
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class PlaylistClearLambda(
    private val source: SelectionItem,
    private val target: SelectionItem
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {

    override fun invoke(p1: Event<*>?) {
        if (p1 == null || p1.handled) return else p1.handled = true
        // A null event is ignored and nothing opens.
        NavigationHelper.open(target)
    }
}
