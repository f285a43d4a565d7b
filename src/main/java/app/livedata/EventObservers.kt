package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.event.Event

/**
 * Runs [block] once for each [Event] posted to this LiveData: an event is marked handled when it is
 * delivered, so a new observer (after a configuration change) does not act on it again.
 */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { event ->
        if (event != null && !event.handled) {
            event.handled = true
            block(event.value)
        }
    }
}

@JvmName("observeEventOf")
fun <T> observeEvent(liveData: LiveData<Event<T>>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.observeEvent(owner, block)
}

/** Like [observeEvent], but an event whose value equals the last delivered one is dropped. */
fun <T> LiveData<Event<T>>.observeEventDistinct(owner: LifecycleOwner, block: (T) -> Unit) {
    var delivered = false
    var last: T? = null
    observeEvent(owner) { value ->
        if (!delivered || value != last) {
            delivered = true
            last = value
            block(value)
        }
    }
}

@JvmName("observeEventDistinctOf")
fun <T> observeEventDistinct(liveData: LiveData<Event<T>>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.observeEventDistinct(owner, block)
}

/** Passes every value this LiveData holds to [block], handled or not. */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { value -> block(value) }
}
