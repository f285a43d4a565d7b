package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

/**
 * Requests an app review from the play-history video list for any non-null event.
 */
class ShowActivityAction(
    private val viewModel: ItemVideoViewModel,
    private val fragment: PlaybackHistoryVideoFragment2,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event?.let {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
