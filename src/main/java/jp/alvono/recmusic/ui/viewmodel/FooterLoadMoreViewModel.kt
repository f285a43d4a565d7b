/*
 * Exposes a one-shot load-more event for a list footer; loadMoreEventLiveData is the same instance
 * as loadMoreEvent.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

class FooterLoadMoreViewModel : ViewModel() {

    val loadMoreEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val loadMoreEventLiveData = loadMoreEvent
}
