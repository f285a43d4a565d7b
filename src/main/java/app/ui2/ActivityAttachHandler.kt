package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

/**
 * Asks for an app review once for each new event; a null event does nothing.
 */
class ActivityAttachHandler(
    private val playbackHelper: ItemMusicViewModel2,
    private val fragment: PlaylistDetailFragment
) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        if (null != event?.contentIfNotHandled) {
            playbackHelper.requestAppReview(fragment.requireActivity())
        }
    }
}
