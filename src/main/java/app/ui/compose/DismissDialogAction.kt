/*
 * Posts a fresh one-shot remove event to the buttons view model when invoked.
 */
package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

class DismissDialogAction(
    val viewModel: DetailButtonsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.removeEvent.value = Event(Unit)
    }
}
