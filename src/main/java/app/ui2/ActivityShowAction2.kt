package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

class ActivityShowAction2(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: AllTabFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(p1: Event<Unit>?) {
        // A null or already taken event never triggers the review request.
        if (p1?.contentIfNotHandled != null) {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
