/*
 * Opens the favorite-playlist sort order dialog, bound to the owner's sort view model.
 */
package app.ui2

import app.event.Event
import app.dialog.ConfirmDialogActions
import dialog.ChoiceDialog
import app.viewmodel2.HeaderSortOrderViewModel

class FavoritePlaylistDialogHandler(
    private val owner: FavoritePlaylistFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Null or handled events stop here, and marking the event handled first keeps a
        // redelivered event from opening a second dialog.
        if (event == null || event.handled) return else event.handled = true
        ConfirmDialogActions.showOkCancelDialog(
            owner.requireActivity(),
            DialogClickListener2(2),
            DialogButtonListener2(2),
            ChoiceDialog.SortOrderDialog.SortOrderPreset.FAVORITE_PLAYLIST,
            owner.sortViewModel,
        )
    }
}
