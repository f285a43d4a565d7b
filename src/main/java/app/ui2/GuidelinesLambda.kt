/*
 * Opens the community guidelines page in a web fragment when an event that is not yet handled
 * arrives.
 */
package app.ui2

import app.event.Event
import app.net.ApiHostResolver

class GuidelinesLambda (
    private val userProfileDetailFragment: UserProfileDetailFragment,
    private val fragment: UserProfileDetailFragment,
):Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        // Marking the event handled before opening means a second delivery of the same event opens
        // nothing.
        if (event == null || event.handled) return else event.handled = true
        event?.let { it ->
            val url = "/community-guidelines"
            // The relative path is turned into a full address from the fragment's context.
            userProfileDetailFragment.openWebFragment(
                fragment,
                ApiHostResolver.buildWebUrl(userProfileDetailFragment.requireContext(), url),
            )

        }

    }

}
