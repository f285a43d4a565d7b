/*
 * Handles each event at most once, showing the sort dialog with the favorite-album preset over the
 * fragment's album list view model.
 */
package app.ui2

import app.dialog.ConfirmDialogActions
import app.event.Event
import dialog.ChoiceDialog

/**
 * お気に入りアルバム画面のソートボタンで、並び順の選択ダイアログを開く
 */
class FavoriteAlbumAction2(private val host: FavoriteAlbumFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Marking the event handled first means a redelivered event opens no second dialog.
        if (event == null || event.handled) return else event.handled = true
        ConfirmDialogActions.showOkCancelDialog(
            host.requireActivity(),
            NoOpClickListener3(1),
            NoOpClickListener3(0),
            ChoiceDialog.SortOrderDialog.SortOrderPreset.FAVORITE_ALBUM,
            host.albumListViewModel,
        )
    }
}
