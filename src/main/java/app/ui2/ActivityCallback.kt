package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

class ActivityCallback(
    private val viewModel: ItemVideoViewModel,
    private val fragment: VideoListFragment
) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        // Each new event starts the review request once; the Unit it carries is not used.
        event?.contentIfNotHandled?.let {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
