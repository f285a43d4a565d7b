package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

/**
 * Requests an app review from the offline music list once for each new event.
 */
class ActivityRequireObserver(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: OfflineChildMusicFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event?.contentIfNotHandled != null) {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
