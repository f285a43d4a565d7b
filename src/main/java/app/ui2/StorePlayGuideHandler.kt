/*
 * Opens the store-play guide web page once per event, building the URL from the host context and a
 * fixed path; null or handled events do nothing.
 */
package app.ui2

import app.dialog.SchemeNavigator
import app.event.Event
import app.net.ApiHostResolver

// ストア再生ガイドのページを開く。
class StorePlayGuideHandler(
    private val host: InStorePlayFragment,
    private val fragment: InStorePlayFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        val url = ApiHostResolver.buildWebUrl(
            host.requireContext(), "/store-play/guide"
        )
        host.openWebFragment(fragment, url, true)
    }
}
