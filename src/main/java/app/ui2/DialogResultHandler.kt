package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

class DialogResultHandler(
    private val fragment: MyPlaylistDetailEditFragment,
    private val owner: MyPlaylistDetailEditFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event, one already taken or false does nothing; only true reports success and
        // closes.
        if (event?.contentIfNotHandled as Boolean? ?: return) {
            val targetFragment = fragment.targetFragment
            // The -1 is the OK result sent to the target fragment with no data.
            targetFragment?.onActivityResult(
                fragment.targetRequestCode,
                -1,
                null,
            )
            // Closes only after the result has been delivered.
            NavigationHelper.close(owner)
        }
    }
}
