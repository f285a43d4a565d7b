package app.ui2

import app.event.Event

class ActivityDismissHandler(private val host: SettingItemFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // Runs once for each new event; requireActivity throws if the fragment is detached.
        host.finishAfterWithdrawal(host.requireActivity())
    }
}
