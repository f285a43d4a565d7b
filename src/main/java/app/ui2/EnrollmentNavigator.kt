/*
 * Opens the in-store play enrollment page in a web fragment when an event arrives, building the
 * page URL from the enrollment path.
 */
package app.ui2

import app.event.Event
import app.net.ApiHostResolver

class EnrollmentNavigator(
    private val target: InStorePlayUsingFragment,
    private val fragment: InStorePlayUsingFragment
) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        // Marking the event handled first keeps a redelivered event from opening the page twice.
        if (event == null || event.handled) return else event.handled = true
        target.openWebFragment(
            fragment,
            ApiHostResolver.buildWebUrl(target.requireContext(), PATH_INSTORE_PLAY_ENROLLMENT),
            true
        )
    }

    private companion object {
        const val PATH_INSTORE_PLAY_ENROLLMENT = "/enrollment"
    }
}
