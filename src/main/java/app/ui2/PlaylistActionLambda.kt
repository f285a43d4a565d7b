/*
 * Consumes an event once: null or already-handled events are ignored; otherwise the event is
 * marked handled and target is passed to NavigationHelper.open.
 */
package app.ui2

import app.event.Event
import app.dialog.NavigationHelper
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class PlaylistActionLambda(
    private val source: EqualizerFragment,
    private val target: EqualizerFragment
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {

    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.open(target)
    }
}
