/*
 * Acts on application menu clicks. Information pushes a new fragment onto the back stack. Finish
 * clears the session, stops and resets the sleep timer, then closes the task. Reset asks for
 * confirmation in a dialog. The clicked item is read once through contentIfNotHandled, so a second
 * delivery of the same event is ignored.
 */
package app.ui2

import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.RecMusicApplication
import jp.alvono.recmusic.model.ApplicationItem
import jp.alvono.recmusic.model.MenuItem
import kotlinx.coroutines.cancel
import app.ui2.ApplicationInformationFragment as FragmentInjectable

class SettingsMenuHandler(
    private val settingsFragment: OtherApplicationFragment,
    private val fragment: OtherApplicationFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event != null) {
            val item = event.contentIfNotHandled as MenuItem?
            if (item != null) {
                if (item === ApplicationItem.INFORMATION) {
                    // Skipped when the fragment is detached, because requireActivity below would
                    // throw.
                    if (fragment.activity != null) {
                        val newFragment = FragmentInjectable()
                        // addToBackStack lets Back return to this screen. The same tag names both
                        // the back stack entry and the added fragment.
                        fragment
                            .requireActivity()
                            .supportFragmentManager
                            .beginTransaction()
                            .addToBackStack(
                                FragmentInjectable.TAG,
                            ).replace(
                                R.id.fragment_container,
                                newFragment,
                                FragmentInjectable.TAG,
                            ).commit()
                    }
                } else if (item === ApplicationItem.FINISH) {
                    settingsFragment.applicationUseCase.clearSession()
                    val sleepTimerUseCase = settingsFragment.applicationSettingViewModel.value.sleepTimerUseCase
                    // The timer scope may be null. When it exists, it is cancelled before the
                    // timer state is reset.
                    sleepTimerUseCase.timerScope?.let { scope ->
                        scope.cancel(null)
                    }
                    sleepTimerUseCase.resetTimer()
                    val activity = settingsFragment.requireActivity()
                    (activity.application as RecMusicApplication).applicationLifecycleHelper.finishedByBack = true
                    activity.finishAndRemoveTask()
                } else if (item === ApplicationItem.RESET) {
                    // The yes button hands off to DialogClickHandler with the settings fragment.
                    // The no button goes to ClickDispatcher. This handler does nothing more after
                    // show().
                    BaseAlertDialog.ApplicationResetDialog(
                        settingsFragment.requireActivity(),
                        DialogButtonOption.PositiveOption(
                            R.string.dialog_button_yes,
                            DialogClickHandler(settingsFragment, 1),
                        ),
                        DialogButtonOption.NegativeOption(
                            R.string.dialog_button_no,
                            ClickDispatcher(2),
                        ),
                    ).show()
                }
            }
        }
    }
}
