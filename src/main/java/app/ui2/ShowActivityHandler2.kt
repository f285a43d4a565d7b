package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

class ShowActivityHandler2(
    private val dialogController: ItemMusicViewModel2,
    private val fragment: SearchResultTieupFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Null events are ignored; any non-null event asks for an app review against the host
        // activity.
        if (event != null) {
            dialogController.requestAppReview(fragment.requireActivity())
        }
    }
}
