package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

/**
 * Requests an app review from the search result video tab once for each new event.
 */
class ActivityObserver2(
    private val viewModel: ItemVideoViewModel,
    private val fragment: SearchResultVideoFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event?.contentIfNotHandled?.let {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
