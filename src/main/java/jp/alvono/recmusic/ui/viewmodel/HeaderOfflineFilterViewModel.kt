/*
 * Holds the offline filter chosen in a header, starting at ALL, plus a one-shot event that carries
 * a filter choice.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.OfflineFilter

class HeaderOfflineFilterViewModel : ViewModel() {

    val filterEvent = MutableLiveData<Event<OfflineFilter>>()
    val filterEventLiveData = filterEvent
    val filter = MutableLiveData(OfflineFilter.ALL)
    val filterLiveData = filter
}
