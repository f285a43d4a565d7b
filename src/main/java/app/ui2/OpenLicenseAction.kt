package app.ui2

import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ApplicationInformationItem
import jp.alvono.recmusic.model.MenuItem

class OpenLicenseAction(
    private val owner: ApplicationInformationFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Null events, non-menu payloads and every item except the license entry are ignored.
        event ?: return
        val item = event.value as MenuItem? ?: return
        if (item != ApplicationInformationItem.OPEN_LICENSE) {
            return
        }

        val activity = owner.requireActivity()
        // Opens the bundled license page from local files and finishes the parent when the web
        // screen closes.
        WebFragment.show(
            owner = activity,
            location = owner.applicationInfoViewModel.fileUseCase.fileManager
                .getFileUrl("licenses_output.html"),
            isParentFinish = true,
            title = owner.getString(R.string.application_information_open_license_title)
        )
    }
}
