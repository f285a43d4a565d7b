package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

/**
 * Requests an app review from the search result music tab once for each new event.
 */
class ActivityObserver(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: SearchResultFragment4,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event?.contentIfNotHandled != null) {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
