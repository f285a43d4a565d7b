package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

class AccountUnlinkHandler(
        private val host: TermsFragment,
        private val fragment: TermsFragment,
) : (Event<*>?) -> Unit {
    /**
     * The event content is ignored; each new event navigates once.
     */
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        host.run {
            NavigationHelper.navigateTo(fragment)
        }
    }
}
