package app.ui2

import app.dialog.NavigationHelper
import app.event.Event
import kotlin.jvm.internal.Lambda

/**
 * Pops, once for each new event, the back stack for the given fragment.
 */
class ItemCopyAction(val receiver: ApplicationInformationFragment, val aux: ApplicationInformationFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.popBackStack(aux)
    }
}
