package app.ui2

import app.event.Event
import app.dialog.ConfirmDialogActions
import dialog.ChoiceDialog.SortOrderDialog.SortOrderPreset
import kotlin.jvm.internal.Lambda
import app.ui2.DialogButtonListener2 as DialogButtonAction

class ShowFavoriteVideoAction(val host: FavoriteVideoFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    /**
     * The event is unused; any event, even null, opens the sort-order dialog.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") event: Event<*>?) {
        ConfirmDialogActions.showOkCancelDialog(
            host.requireActivity(),
            DialogButtonAction(2),
            DialogButtonAction(4),
            SortOrderPreset.FAVORITE_VIDEO,
            host.assistedViewModel
        )
    }
}
