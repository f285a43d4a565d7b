package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

/**
 * Header with a lyrics button and its visibility.
 */
open class HeaderLyricsViewModel : ViewModel() {

    val lyricsEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val lyricsEventLiveData = lyricsEvent
    val lyricsVisible = MutableLiveData<Boolean>()
    val lyricsVisibleLiveData = lyricsVisible

    init {
        // Visible until something hides it.
        lyricsVisible.value = true
    }
}
