package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

/**
 * Asks the row's view model to request the in-app review from the search result "all" tab.
 */
class DownloadAlbumAction(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: AllTabFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event?.contentIfNotHandled != null) {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
