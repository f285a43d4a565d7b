package app.ui3

import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.common.EventFactory

/**
 * UI表示イベントオブジェクト
 */
object UiEvents {
    /**
     * Shared app-wide, so every observer sees events posted from any screen.
     */
    val firstEvents: MutableLiveData<Event<Pair<Int, Int>>> = EventFactory.create()

    val secondEvents: MutableLiveData<Event<Pair<Int, Int>>> = EventFactory.create()
}
