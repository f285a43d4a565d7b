package app.viewmodel2

import androidx.lifecycle.Observer

class OneShotObserver(
    delegate: TargetObserver,
    private val source: ObserveOnce.Source,
) : Observer<Any?> {
    private val delegate: Observer<Any?> = delegate

    /**
     * The delegate runs before removal, so it sees exactly one value and is then detached.
     */
    override fun onChanged(value: Any?) {
        delegate.onChanged(value)
        source.removeObserver(this)
    }
}
