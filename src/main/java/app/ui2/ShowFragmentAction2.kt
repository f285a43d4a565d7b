package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

class ShowFragmentAction2(
    val target: SettingItemFragment,
    val fragment: SettingItemFragment
) : (Event<*>?) -> Unit {
    /**
     * The event content is ignored; each new event closes this fragment once.
     */
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.close(fragment)
    }
}
