/*
 * Opens the image quality choice dialog for the settings screen, with OK and cancel buttons and
 * the settings view model attached. The event is marked handled first, so a null or already
 * handled event opens nothing.
 */
package app.ui2

import app.event.Event
import dialog.ChoiceDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

class SettingItemDialogHandler(
    val fragment: SettingItemFragment,
    val viewModel: SettingItemViewModel,
) : (Event<*>?) -> Unit {
    override fun invoke(eventValue: Event<*>?) {
        if (eventValue == null || eventValue.handled) return else eventValue.handled = true
        val resId = ClickDispatcher(9)
        val resId2 = DialogClickListener2(6)
        // requireActivity throws if the fragment is detached when the event arrives.
        val dialog = ChoiceDialog.ImageQualityDialog(
            fragment.requireActivity(),
            DialogButtonOption.PositiveOption(R.string.dialog_button_ok, resId),
            DialogButtonOption.NegativeOption(R.string.dialog_button_cancel, resId2),
            viewModel,
        )
        // A new dialog is built and shown once for each new event.
        dialog.show()
    }
}
