package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * The event payload is ignored; any event, null included, navigates from fragment.
 */
class ItemSelectAction(
    private val owner: AddMusicFragment,
    private val fragment: AddMusicFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        NavigationHelper.navigate(fragment)
    }
}
