/*
 * Opens the bundled license web page when the pending menu event is the open-license item; other
 * menu items and empty events are ignored.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ApplicationInformationItem
import jp.alvono.recmusic.model.MenuItem

class OpenLicenseAction(
    private val owner: ApplicationInformationFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event ?: return
        // Non-null content that is not a MenuItem throws ClassCastException at this cast, while
        // null content returns.
        val item = event.contentIfNotHandled as MenuItem? ?: return
        if (item != ApplicationInformationItem.OPEN_LICENSE) {
            return
        }

        // requireActivity throws when the fragment is not attached to an activity.
        val activity = owner.requireActivity()
        // Opens the bundled license page from local files.
        WebFragment.show(
            activity = activity,
            url = owner.applicationInfoViewModel.fileUseCase.repository
                .getLocalPath("licenses_output.html"),
            title = owner.getString(R.string.application_information_open_license_title)
        )
    }
}
