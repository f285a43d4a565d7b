/*
 * Marks each new event as handled and opens the store-play guide as a web page built from the path
 * below; a null or already handled event is ignored.
 */
package app.ui2

import app.dialog.SchemeNavigator
import app.event.Event
import app.net.ApiHostResolver

internal class StorePlayGuideHandler2(private val hostFragment: InStorePlayUsingFragment, private val guideFragment: InStorePlayUsingFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        hostFragment.openWebFragment(
                guideFragment,
                ApiHostResolver.buildWebUrl(hostFragment.requireContext(), "/store-play/guide"),
                true
        )
    }
}
