package app.ui2

import app.dialog.NavigationHelper
import app.event.Event
import app.viewmodel2.ArtistDetailViewModel2

/**
 * The artist detail screen's navigation event: the view model posts it when the API error dialog
 * of a failed artist detail fetch is confirmed, and the screen, which has no artist to show, is
 * left.
 */
class ArtistNavigationAction(
    private val viewModel: ArtistDetailViewModel2,
    private val fragment: ArtistDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        event ?: return
        NavigationHelper.navigateBack(fragment)
    }
}
