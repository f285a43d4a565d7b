/*
 * Shows an OK/cancel dialog using the favourite-video sort-order preset, wired to the fragment's
 * assisted view model.
 */
package app.ui2

import app.event.Event
import app.dialog.ConfirmDialogActions
import dialog.ChoiceDialog.SortOrderDialog.SortOrderPreset
import kotlin.jvm.internal.Lambda
import app.ui2.DialogButtonListener2 as DialogButtonAction

class ShowFavoriteVideoAction(val host: FavoriteVideoFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    /**
     * Each new event opens the sort-order dialog once.
     */
    override fun invoke(event: Event<*>?) {
        // Marks the event handled before showing the dialog, so a redelivered event is skipped.
        if (event == null || event.handled) return else event.handled = true
        // Uses requireActivity, so this throws if the fragment is detached when the event arrives.
        ConfirmDialogActions.showOkCancelDialog(
            host.requireActivity(),
            DialogButtonAction(2),
            DialogButtonAction(4),
            SortOrderPreset.FAVORITE_VIDEO,
            host.assistedViewModel
        )
    }
}
