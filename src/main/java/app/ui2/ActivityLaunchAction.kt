package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

/**
 * Requests an app review once for each new event, whatever its payload.
 */
class ActivityLaunchAction(
    private val playbackViewModel: ItemMusicViewModel2,
    private val fragment: PagerChildMusicFragment
) : (Event<Any>?) -> Unit {
    override fun invoke(event: Event<Any>?) {
        event?.contentIfNotHandled?.let {
            val activity = fragment.requireActivity()
            playbackViewModel.requestAppReview(activity)
        }
    }
}
