package app.ui2

import app.event.Event

class RegisterAction(
    val context: HomeFragment,
) : (Event<Unit>?) -> Unit {
    /**
     * Opens registration whenever invoked, even when the event is null.
     */
    override fun invoke(v: Event<Unit>?) {
        RegisterFragment.show(context)
    }
}
