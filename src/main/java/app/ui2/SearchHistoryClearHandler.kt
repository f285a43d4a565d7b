/*
 * Any event, including null, clears the owner's search history without checking whether it was
 * already handled.
 */
package app.ui2

import app.event.Event

class SearchHistoryClearHandler(private val owner: SearchHistoryFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        with(owner) {
            historyViewModel.clearHistory()
        }
    }
}
