package app.ui2

import app.event.Event
import app.viewmodel2.LibraryViewModel

/**
 * The library's play history button (shown to a signed-in user): opens the history screen over the
 * library, which it names as its origin. The event carries the stored store-link status.
 */
class PlaybackNavigationAction(
    private val owner: LibraryFragment,
    private val fragment: LibraryFragment,
    private val viewModel: LibraryViewModel,
) : (Event<Long>?) -> Unit {
    override fun invoke(event: Event<Long>?) {
        // Taken once, so the library's rebuilt view does not open the screen again on the way back.
        event?.contentIfNotHandled ?: return
        if (!viewModel.loginUseCase.isLoggedIn()) return
        HistoryFragment.show(fragment, LibraryFragment.TAG)
    }
}
