package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

/**
 * Requests an app review from the library's songs page for any non-null event.
 */
class LibraryMusicReviewAction(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: LibraryMusicPagerFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event != null) {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
