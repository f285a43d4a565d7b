package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

/**
 * Requests an app review once for each new event.
 */
class ActivityBinder(private val factory: ItemVideoViewModel, private val fragment: PagerChildVideoFragment) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        event?.contentIfNotHandled?.let {
            factory.requestAppReview(fragment.requireActivity())
        }
    }
}
