/*
 * A callback that, on each call, creates a new Event wrapping Unit and sets it on the view model's
 * saveClick.
 */
package app.ui.compose

import app.event.Event
import app.viewmodel2.MyPlaylistEditViewModel

internal class EmitUnitStateAction(private val stateHolder: MyPlaylistEditViewModel) : () -> Unit {
    override fun invoke() {
        stateHolder.saveClick.setValue(Event(Unit))
    }
}
