/*
 * Holds a visibility flag for data binding, which starts false, and a one-shot error event stream;
 * this class never changes either.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

@StabilityInferred(parameters = 0)
class WebViewErrorViewModel : ViewModel() {

    val visible = ObservableField(false)

    private val _errorEventData = EventFactory.liveData<Event<Unit>>()
    val errorEventData = _errorEventData
}
