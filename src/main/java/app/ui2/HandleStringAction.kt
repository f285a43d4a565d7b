/*
 * Opens the artist detail screen for the string an event yields through contentIfNotHandled.
 */
package app.ui2

import app.event.Event

class HandleStringAction(
    private val owner: ArtistPagerChildFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<String>?
        p1?.contentIfNotHandled?.let {
            ArtistDetailFragment2.show(owner, it)
        }
    }
}
