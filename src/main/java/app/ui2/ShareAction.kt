/*
 * Asks the view model for an app review from the fragment's activity once for each new event;
 * requireActivity throws if the fragment is detached.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

class ShareAction(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: MyPlaylistDetailFragment
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val event = arg as Event<*>?
        event?.contentIfNotHandled?.let {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
