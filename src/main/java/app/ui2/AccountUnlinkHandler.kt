package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

class AccountUnlinkHandler(
        private val host: TermsFragment,
        private val fragment: TermsFragment,
) : (Event<*>?) -> Unit {
    /**
     * The event content is ignored; every event navigates.
     */
    override fun invoke(event: Event<*>?) {
        host.run {
            NavigationHelper.navigateTo(fragment)
        }
    }
}
