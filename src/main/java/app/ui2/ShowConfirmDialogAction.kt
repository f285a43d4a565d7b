/*
 * Shows the sound quality dialog once for each new event, with OK and cancel buttons and the
 * setting view model.
 */
package app.ui2

import dialog.DialogButtonOption
import dialog.ChoiceDialog.SoundQualityDialog
import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

class ShowConfirmDialogAction(
    private val fragment: SettingItemFragment,
    private val viewModel: SettingItemViewModel,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // A new dialog is built for each event, using the activity as context. The OK button gets
        // DialogClickListener and the cancel button gets NoOpClickListener3.
        SoundQualityDialog(
            fragment.requireActivity(),
            DialogButtonOption.PositiveOption(R.string.dialog_button_ok, DialogClickListener(8)),
            DialogButtonOption.NegativeOption(R.string.dialog_button_cancel, NoOpClickListener3(5)),
            viewModel,
        ).show()
    }
}
