/*
 * Observer callback that opens the favorite-artist sort-order dialog over the fragment's activity,
 * handing it the fragment's sort view model and two NoOpClickListener3 instances built with 1 and
 * 0.
 */
package app.ui2

import app.dialog.ConfirmDialogActions
import app.event.Event
import dialog.ChoiceDialog

internal class FavoriteArtistDialogOpener(
    private val fragment: FavoriteArtistFragment
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(event: Event<Any?>?) {
        // The flag is set before the dialog opens, so each event opens it at most once.
        if (event == null || event.handled) return else event.handled = true
        val activity = fragment.requireActivity()
        val positiveAction = NoOpClickListener3(1)
        val navigationAction = NoOpClickListener3(0)
        val preset = ChoiceDialog.SortOrderDialog.SortOrderPreset.FAVORITE_ARTIST
        val viewModel = fragment.sortViewModel
        ConfirmDialogActions.showOkCancelDialog(activity, positiveAction, navigationAction, preset, viewModel)
    }
}
