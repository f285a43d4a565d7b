package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

/**
 * Asks the video row's view model to request the in-app review from the more-contents screen, once
 * for each new event.
 */
class ActivityStartAction(
    private val viewModel: ItemVideoViewModel,
    private val fragment: MoreContentsFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event?.contentIfNotHandled != null) {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
