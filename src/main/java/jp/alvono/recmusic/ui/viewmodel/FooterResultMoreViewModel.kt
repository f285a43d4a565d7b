/*
 * Exposes a one-shot event that carries a result category for a footer's "more" action, plus a
 * visibility flag that starts true.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

class FooterResultMoreViewModel : ViewModel() {

    enum class ResultCategory { PLAYLIST, MUSIC, ALBUM, VIDEO, ARTIST }

    val resultMoreEvent: MutableLiveData<Event<ResultCategory>> = EventFactory.create()
    val visible = ObservableField(true)
}
