/*
 * Publishes the current selection as cloud music items in an Event on cloudListResult, and does
 * nothing when there is no selection.
 */
package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

class DetailButtonsLoadAction(val viewModel: DetailButtonsViewModel): ()->Unit {
    override fun invoke() {
        viewModel.selectedMusic.value?.let {
            viewModel.cloudListResult.value = Event(it as List<ItemMusic.Cloud>)
        }
    }
}
