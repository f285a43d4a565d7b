package app.ui2

import app.dialog.NavigationHelper
import app.event.Event
import kotlin.jvm.internal.Lambda

/**
 * Ignores the event and pops the back stack for the given fragment.
 */
class ItemCopyAction(val receiver: ApplicationInformationFragment, val aux: ApplicationInformationFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        NavigationHelper.popBackStack(aux)
    }
}
