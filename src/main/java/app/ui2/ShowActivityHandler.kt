package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

class ShowActivityHandler(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: MoreContentsFragment
) : (Event<Unit>?) -> Unit {
    /**
     * A null event, or one already taken, does nothing; otherwise the review request uses the
     * fragment's current activity, which must be attached.
     */
    override fun invoke(event: Event<Unit>?) {
        event?.contentIfNotHandled?.let {
            val activity = fragment.requireActivity()
            viewModel.requestAppReview(activity)
        }
    }
}
