package app.ui2

import app.common.EventFactory
import app.event.Event

/**
 * The video cache delete screen's toolbar right button: asks before deleting the selected cached
 * videos (the confirm runs ActionDialogClickListener's video cache delete), as the music cache
 * delete screen does.
 */
internal class ToolbarRightEventAction(
    private val fragment: CloudVideoCacheDeleteFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        EventFactory.showQuestionDialog(
            fragment.requireActivity(),
            ActionDialogClickListener(fragment, 0),
            NoOpClickListener3(2)
        )
    }
}
