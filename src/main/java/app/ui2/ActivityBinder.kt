package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

/**
 * Requests an app review for any non-null event, whatever its Boolean value.
 */
class ActivityBinder(private val factory: ItemVideoViewModel, private val fragment: PagerChildVideoFragment) : Function1<Event<*>?, Unit> {
    override fun invoke(p1: Event<*>?) {
        p1?.let {
            factory.requestAppReview(fragment.requireActivity())
        }
    }
}
