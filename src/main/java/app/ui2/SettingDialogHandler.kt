package app.ui2

import dialog.DialogButtonOption
import dialog.ChoiceDialog.CacheLocationDialog
import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

class SettingDialogHandler(private val owner: SettingItemFragment, private val viewModel: SettingItemViewModel) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // The dialog itself applies the chosen location on OK; both buttons only close it;
        // the event content is ignored, and requireActivity throws if the owner is not attached.
        CacheLocationDialog(owner.requireActivity(),
            DialogButtonOption.PositiveOption(R.string.dialog_button_ok) { _, _ -> },
            DialogButtonOption.NegativeOption(R.string.dialog_button_cancel) { _, _ -> },
            viewModel
        ).show()
    }
}
