package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.event.Event

/**
 * Passes each [Event] this LiveData holds to [block]; the null an event LiveData holds before its first event
 * (EventFactory.createLiveData) is no event and is not passed on. An observer that
 * must act on an event once only reads it with [Event.contentIfNotHandled], which marks it handled,
 * so a new observer (after a configuration change) does not act on it again.
 */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, block: (Event<T>?) -> Unit) {
    observe(owner) { event -> if (event != null) block(event) }
}

@JvmName("observeEventOf")
fun <T> observeEvent(liveData: LiveData<Event<T>>, owner: LifecycleOwner, block: (Event<T>?) -> Unit) {
    liveData.observeEvent(owner, block)
}

/** Like [observeEvent], but the same event set again is not passed on a second time. */
fun <T> LiveData<Event<T>>.observeEventDistinct(owner: LifecycleOwner, block: (Event<T>?) -> Unit) {
    distinctUntilChanged().observe(owner) { event -> if (event != null) block(event) }
}

@JvmName("observeEventDistinctOf")
fun <T> observeEventDistinct(liveData: LiveData<Event<T>>, owner: LifecycleOwner, block: (Event<T>?) -> Unit) {
    liveData.observeEventDistinct(owner, block)
}

/** Passes every value this LiveData holds to [block], handled or not. */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { value -> block(value) }
}
