/*
 * Bridges a LiveData into a channel: the current value is sent first, then later changes, until
 * the flow closes.
 */
package app.ui3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Any?>.LiveDataFlowCollector(self: LiveData<Any?>) {
    channel.trySend(self.value)
    var attached = false
    // observeForever delivers an already-set value at once; the flag keeps that value from being
    // sent twice.
    val observer = Observer<Any?> { if (attached) channel.trySend(it) }
    self.observeForever(observer)
    attached = true
    awaitClose { self.removeObserver(observer) }
}
