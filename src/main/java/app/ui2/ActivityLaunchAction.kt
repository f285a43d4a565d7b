package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

/**
 * Requests an app review on any non-null event, whatever its payload.
 */
class ActivityLaunchAction(
    private val playbackViewModel: ItemMusicViewModel2,
    private val fragment: PagerChildMusicFragment
) : (Event<Any>?) -> Unit {
    override fun invoke(event: Event<Any>?) {
        event?.let {
            val activity = fragment.requireActivity()
            playbackViewModel.requestAppReview(activity)
        }
    }
}
