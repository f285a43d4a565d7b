package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class ContentActionHandler(private val source: OtherInformationFragment, private val target: OtherInformationFragment) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Navigates once for each new event; a null or already handled event does nothing.
        val event = arg as Event<*>?
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigate(target)
    }
}
