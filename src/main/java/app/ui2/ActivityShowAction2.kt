package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

class ActivityShowAction2(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: AllTabFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // A null or already taken event never triggers the review request.
        if (event?.contentIfNotHandled != null) {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
