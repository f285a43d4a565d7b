/*
 * Passes the first value it receives to the wrapped observer, then detaches from the source, so
 * later changes are not delivered.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class OneShotObserver(
    delegate: Observer<Any?>,
    private val source: LiveData<Any?>,
) : Observer<Any?> {
    private val delegate: Observer<Any?> = delegate

    override fun onChanged(value: Any?) {
        delegate.onChanged(value)
        source.removeObserver(this)
    }
}
