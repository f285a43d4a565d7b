package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

class ActivityCallback(
    private val viewModel: ItemVideoViewModel,
    private val fragment: VideoListFragment
) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        // Any non-null event starts the review request; the Int it carries is not used.
        event?.let {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
