package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2
import kotlin.jvm.internal.Lambda

internal class ActivityAction2(
    private val owner: ItemMusicViewModel2,
    private val target: HistoryHost
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    public override operator fun invoke(event: Event<*>?) {
        if (event?.contentIfNotHandled != null) {
            // An unhandled event triggers a review request; requireActivity throws if the host is
            // detached.
            owner.requestAppReview(target.requireActivity())
        }
    }
}
