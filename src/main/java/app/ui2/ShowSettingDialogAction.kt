/*
 * Shows the setting choice dialog, with OK and cancel buttons and the setting view model, once for
 * each event the fragment receives.
 */
package app.ui2

import app.event.Event
import dialog.ChoiceDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

class ShowSettingDialogAction(
    private val owner: SettingItemFragment,
    private val viewModel: SettingItemViewModel,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Marking the event handled before the dialog opens means a redelivered event opens no
        // second dialog.
        if (event == null || event.handled) return else event.handled = true
        val activity = owner.requireActivity()
        val leftOption =
            DialogButtonOption.PositiveOption(R.string.dialog_button_ok, ClickDispatcher(7))
        val rightOption =
            DialogButtonOption.NegativeOption(R.string.dialog_button_cancel, DialogClickListener2(4))
        ChoiceDialog.LaunchScreenDialog(
            activity,
            leftOption,
            rightOption,
            viewModel
        ).show()
    }
}
