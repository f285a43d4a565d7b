/*
 * Holds whether the header play button shows as playing, starting false, with read-only play and
 * stop events whose internal backers same-module code can post to.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

class HeaderPlayButtonViewModel : ViewModel() {
    private val _playing: MutableLiveData<Boolean> = MutableLiveData(false)
    val playingView: LiveData<Boolean>
        get() = _playing

    internal val _playEvent = EventFactory.create<Unit>()
    val playEventView: LiveData<Event<Unit>>
        get() = _playEvent

    internal val _stopEvent = EventFactory.create<Unit>()
    val stopEventView: LiveData<Event<Unit>>
        get() = _stopEvent

    /**
     * Must run on the main thread, as LiveData.setValue requires; an equal value is still
     * dispatched to observers again.
     */
    fun setPlaying(playing: Boolean) {
        _playing.value = playing
    }
}
