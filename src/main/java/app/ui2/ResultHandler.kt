package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

class ResultHandler(
    private val fragment: MyPlaylistFragment,
    private val newIntent: MyPlaylistFragment
) : (Event<Unit>?) -> Unit {
    /**
     * Navigates on every call, including a null event; the fragment parameter is not used.
     */
    override fun invoke(event: Event<Unit>?) {
        NavigationHelper.navigate(newIntent)
    }
}
