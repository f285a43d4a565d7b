/*
 * Same single-consumption pattern for GiftDetailFragment: a null or handled event does nothing,
 * and the first delivery marks it handled before passing target to NavigationHelper.open.
 */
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

    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.open(target)
    }
}
