package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

class ActivityShowAction(
    private val viewModel: ItemVideoViewModel,
    private val fragment: ArtistMusicVideoFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // A null or already taken event never triggers the review request.
        if (event?.contentIfNotHandled != null) {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
