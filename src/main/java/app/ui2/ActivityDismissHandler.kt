package app.ui2

import app.event.Event

class ActivityDismissHandler(private val host: SettingItemFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Runs even for a null event; requireActivity throws if the fragment is detached.
        host.finishAfterWithdrawal(host.requireActivity())
    }
}
