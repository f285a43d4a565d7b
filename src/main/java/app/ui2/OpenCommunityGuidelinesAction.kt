/*
 * Opens the community-guidelines page in a web fragment once for each event.
 */
package app.ui2

import app.event.Event
import app.net.ApiHostResolver
import kotlin.jvm.internal.Lambda

class OpenCommunityGuidelinesAction(val receiver: CommunityGuidelineFragment, val aux: CommunityGuidelineFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Marking the event handled stops a redelivered event from opening the page again.
        if (event == null || event.handled) return else event.handled = true
        event ?: return

        // The URL is built from the receiver's context, so this throws if the fragment is not
        // attached.
        receiver.openWebFragment(
            aux,
            ApiHostResolver.buildWebUrl(
                receiver.requireContext(),
                "/community-guidelines"
            )
        )
    }
}
