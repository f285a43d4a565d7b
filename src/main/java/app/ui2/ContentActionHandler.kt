package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

class ContentActionHandler(private val source: OtherInformationFragment, private val target: OtherInformationFragment) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Navigates on every call whether or not the event is null.
        val event = arg as Event<*>?
        NavigationHelper.navigate(target)
    }
}
