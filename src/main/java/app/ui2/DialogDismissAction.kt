/*
 * Dismisses the lyric dialog, allowing state loss, the first time an event is seen; later
 * deliveries of that event do nothing.
 */
package app.ui2

import app.event.Event
import kotlin.jvm.internal.Lambda

internal class DialogDismissAction(private val dialog: LyricFragment) : Lambda<Unit>(1),
    Function1<Event<*>?, Unit> {
    public override operator fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        dialog.dismissAllowingStateLoss()
    }
}
