package app.ui2

import androidx.fragment.app.Fragment
import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

/**
 * A track row's review request: the row's view model asks for the in-app review on the screen's
 * activity, once for each new event.
 */
class ActivityLaunchHandler(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: Fragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event?.contentIfNotHandled != null) {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
