/*
 * For every non-null event, starts the app review through the artist detail view model with the
 * host's activity, whether or not the event was already handled.
 */
package app.ui2

import app.event.Event
import kotlin.jvm.internal.Lambda
import app.viewmodel2.ArtistDetailViewModel2

class StartViewModelScopeAction(private val vm: ArtistDetailViewModel2,
        private val host: ArtistDetailFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event != null) {
            // launched in the view model's coroutine scope
            vm.launchAppReview(host.requireActivity())
        }
    }

}
