/*
 * Shows the cache-size choice dialog once for each event on a settings screen; the OK and cancel
 * clicks go to numbered dispatchers.
 */
package app.ui2

import app.event.Event
import dialog.ChoiceDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

class DialogShowAction(
    private val fragment: SettingItemFragment,
    private val viewModel: SettingItemViewModel
) : Function1<Event<*>?, Unit> {

    override fun invoke(event: Event<*>?) {
        // The event is marked handled before the dialog is shown, so delivering the same event
        // again shows nothing; a null event also does nothing.
        if (event == null || event.handled) return else event.handled = true
        ChoiceDialog.CacheSizeDialog(
            fragment.requireActivity(),
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_ok,
                ClickDispatcher(8)
            ),
            DialogButtonOption.NegativeOption(
                R.string.dialog_button_cancel,
                DialogClickListener2(5)
            ),
            viewModel,
            1
        ).show()
    }

}
