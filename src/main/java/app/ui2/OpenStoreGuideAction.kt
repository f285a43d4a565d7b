/*
 * On a fresh event, opens the in-store play guide page in a web view built from the resolved host.
 */
package app.ui2

import app.dialog.SchemeNavigator
import app.event.Event
import app.net.ApiHostResolver

class OpenStoreGuideAction(
    val context: InStorePlayCheckFragment,
    val parentFrag: InStorePlayCheckFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        with(context) {
            // The URL is built with the fragment's context, so the fragment must be attached when
            // this runs.
            SchemeNavigator.FragmentNavigationHelper.openWebView(
                parentFrag,
                ApiHostResolver.buildWebUrl(requireContext(), "/store-play/guide"),
                true,
            )
        }
    }
}
