/*
 * Handles an event that is not yet handled by logging that the sleep timer settings screen was
 * shown. It then opens the sleep timer choice dialog on the settings fragment's activity, with OK
 * and Cancel buttons and an analytics handler that shares the settings view model.
 */
package app.ui2

import app.event.Event
import app.analytics2.UiEvent
import app.analytics2.BundleKey
import dialog.ChoiceDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

class SettingDialogLambda(
    private val otherSettingsFragment: SettingItemFragment,
    private val viewModel: SettingItemViewModel,
) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        // Marking the event handled first means a repeated delivery neither logs again nor stacks
        // a second dialog.
        if (event == null || event.handled) return else event.handled = true
        otherSettingsFragment.firebaseAnalyticsHelper.logEvent1(
            UiEvent.DISPLAYED_SCREEN,
            BundleKey.screenId,
            "その他_スリープタイマー設定"
        )
        val okoption = DialogButtonOption.PositiveOption(
            R.string.dialog_button_ok,
            DialogButtonListener2(
                7
            )
        )
        val canceloption = DialogButtonOption.NegativeOption(
            R.string.dialog_button_cancel,
            DialogButtonListener(
                2
            )
        )

        // requireActivity throws if the fragment is no longer attached to an activity.
        ChoiceDialog.SleepTimerDialog(
            otherSettingsFragment.requireActivity(),
            okoption,
            canceloption,
            viewModel,
            SleepTimerAnalyticsHandler(
                otherSettingsFragment, viewModel
            )
        ).show()

    }
}
