package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

class ShowActivityHandler2(
    private val dialogController: ItemMusicViewModel2,
    private val fragment: SearchResultTieupFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Taken once: a null event, or one already taken when the view was rebuilt, does nothing;
        // otherwise it asks for an app review against the host activity.
        if (event?.contentIfNotHandled != null) {
            dialogController.requestAppReview(fragment.requireActivity())
        }
    }
}
