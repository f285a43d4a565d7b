/*
 * On every call, even for a null event, sends the cancel result for both fragments.
 */
package app.ui2

import app.event.Event

class DualActionHandler(private val first: AddMusicMyPlaylistFragment, private val second: AddMusicMyPlaylistFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        AddMusicMyPlaylistFragment.sendCancelResult(first, second)
    }
}
