package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

/** Posts the selected music list as an event, if there is one. */
class SyncButtonStateAction(private val model: DetailButtonsViewModel) : () -> Unit {
    override fun invoke() {
        // With no selected music nothing is posted; each post wraps the list in a fresh Event.
        val selectedMusic = model.selectedMusic.value ?: return
        model.cloudListResult.value = Event(selectedMusic as List<ItemMusic.Cloud>)
    }
}
