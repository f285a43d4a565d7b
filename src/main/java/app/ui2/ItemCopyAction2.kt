/*
 * Pops the back stack of a PlaybackHistoryVideoFragment once for each event, marking the event
 * handled so that a redelivered event is skipped.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event
import kotlin.jvm.internal.Lambda

class ItemCopyAction2(val receiver: PlaybackHistoryVideoFragment, val aux: PlaybackHistoryVideoFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.popBackStack(aux)
    }
}
