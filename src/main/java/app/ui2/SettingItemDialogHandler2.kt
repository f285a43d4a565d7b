/*
 * Shows a cache-size choice dialog with OK and Cancel buttons, built on the settings view model,
 * at most once for each event.
 */
package app.ui2

import app.event.Event
import dialog.ChoiceDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

class SettingItemDialogHandler2(private val fragment: SettingItemFragment, private val viewModel: SettingItemViewModel) : (Event<*>?) -> Unit {

    /**
     * {@inheritDoc}
     */
    override fun invoke(event: Event<*>?) {
        // The event is marked handled first, so a redelivered event does not open a second dialog.
        if (event == null || event.handled) return else event.handled = true
        // requireActivity throws if the fragment is not attached, so the dialog can only be built
        // while it is.
        ChoiceDialog.CacheSizeDialog(
            activity = fragment.requireActivity(),
            positiveOption = DialogButtonOption.PositiveOption(R.string.dialog_button_ok, NoOpClickListener3(5)),
            negativeOption = DialogButtonOption.NegativeOption(R.string.dialog_button_cancel, NoOpClickListener3(2)),
            viewModel,
            0
        ).show()
    }
}
