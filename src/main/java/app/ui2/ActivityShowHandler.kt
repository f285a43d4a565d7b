package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

class ActivityShowHandler(private val factory: ItemVideoViewModel, private val owner: AllTabFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event does nothing; each new event asks once for a review on the owner's activity.
        event?.contentIfNotHandled?.run { factory.requestAppReview(owner.requireActivity()) }
    }
}
