/*
 * Acts on each event at most once by marking it handled, then opens the ok/cancel sort order
 * dialog on the fragment's activity with the favorite music preset and the header view model.
 */
package app.ui2

import dialog.ChoiceDialog
import app.event.Event
import app.dialog.ConfirmDialogActions
import kotlin.jvm.internal.Lambda
import app.viewmodel2.HeaderSortOrderViewModel

class FavoriteMusicClickHandler(private val owner: FavoriteMusicFragment, private val vm: HeaderSortOrderViewModel) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        ConfirmDialogActions.showOkCancelDialog(owner.requireActivity(), NoOpClickListener3(3), NoOpClickListener3(0), ChoiceDialog.SortOrderDialog.SortOrderPreset.FAVORITE_MUSIC, vm)
    }
}
