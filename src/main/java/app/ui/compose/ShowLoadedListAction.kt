/*
 * Posts the current music list to downloadResult, wrapped in a new Event.
 */
package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

class ShowLoadedListAction(private val viewModel: DetailButtonsViewModel) : () -> Unit {
    override fun invoke() {
        // Does nothing while musicList holds null.
        viewModel.musicList.value?.let {
            viewModel.downloadResult.value = Event(it)
        }
    }
}
