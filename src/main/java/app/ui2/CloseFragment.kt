/*
 * Closes the given fragment through NavigationHelper, whatever value it is invoked with.
 */
package app.ui2

import app.dialog.NavigationHelper

class CloseFragment(
    val owner: DeletePlaybackHistoryFragment,
    val fragment: DeletePlaybackHistoryFragment
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        NavigationHelper.close(fragment)
    }
}
