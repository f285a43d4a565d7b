package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * The event payload is ignored; each new event navigates from fragment once.
 */
class ItemSelectAction(
    private val owner: AddMusicFragment,
    private val fragment: AddMusicFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigate(fragment)
    }
}
