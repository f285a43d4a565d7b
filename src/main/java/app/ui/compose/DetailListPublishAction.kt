/*
 * Publishes the current music list as an Event on downloadResult, and does nothing while the list
 * is null.
 */
package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

class DetailListPublishAction(
    val viewModel: DetailButtonsViewModel,
) :
    Function0<Unit> {

    override fun invoke() {
        viewModel.musicList.value?.let {
            viewModel.downloadResult.value = Event(it)
        }
    }
}
