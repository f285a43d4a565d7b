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
    // The header binding's names for the same two values: a click posts hideEvent and sets
    // lyricsExpanded false; ShowLyricsDelayJob sets it true again.
    @JvmField val hideEvent = lyricsEvent
    @JvmField val lyricsExpanded = lyricsVisible
    @JvmField val lyricsVisibleSource = lyricsVisible

    init {
        // Visible until something hides it.
        lyricsVisible.value = true
    }
}
