package app.ui3

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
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

/** A list's reorder helper posts each move step (from, to) through UiEvents.firstEvents. */
val ItemTouchHelper.itemMoveEvent: MutableLiveData<Event<Pair<Int, Int>>>
    get() = UiEvents.firstEvents

/** On release it posts (drag start, last target) through UiEvents.secondEvents. */
val ItemTouchHelper.itemDropEvent: MutableLiveData<Event<Pair<Int, Int>>>
    get() = UiEvents.secondEvents
