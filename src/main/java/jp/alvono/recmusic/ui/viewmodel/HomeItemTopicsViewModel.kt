/*
 * Exposes a topics event as read-only LiveData carrying a home topics item, over a private backing
 * event.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.HomeItemTopics
import app.common.EventFactory

class HomeItemTopicsViewModel : ViewModel() {

    private val _topicsEvent = EventFactory.create<HomeItemTopics>()
    val topicsEventView: LiveData<Event<HomeItemTopics>>
        get() = _topicsEvent
}
