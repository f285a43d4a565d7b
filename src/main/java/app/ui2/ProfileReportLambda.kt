/*
 * Opens the report page for a profile carried by an event, then dismisses the bottom sheet.
 */
package app.ui2

import app.event.Event
import app.net.ApiHostResolver
import jp.alvono.recmusic.model.Profile

class ProfileReportLambda(
    private val moreMemuFragment: AbstractCtxBottomSheet,
    private val fragment: AbstractCtxBottomSheet,
) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        // A null event or null content skips everything; content that is not a Profile makes the
        // cast throw.
        val profile = event?.contentIfNotHandled as Profile?
        if (profile != null) {
            val applicationContext = moreMemuFragment.requireContext()
            // The profile id fills the %s, so id 42 gives /report/profile/42.
            val format = String.format("/report/profile/%s", *arrayOf<Any?>(profile.id))
            moreMemuFragment.openWebPage(
                fragment,
                ApiHostResolver.buildWebUrl(applicationContext, format),
            )

            // The sheet is dismissed only after the page has been requested.
            this.moreMemuFragment.dismissSheet()
        }
    }

}
