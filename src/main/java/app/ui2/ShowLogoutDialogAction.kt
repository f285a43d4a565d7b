/*
 * Consumes an event and shows a yes/no logout dialog; yes calls the view model's logoutFromTower,
 * no runs an empty handler.
 */
package app.ui2

import app.event.Event
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel
import kotlin.jvm.internal.Lambda

class ShowLogoutDialogAction(
    val fragment: AccountAssociatedFragment,
    val viewModel: AccountAssociatedViewModel
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    /**
     * handled is set before requireActivity, which throws IllegalStateException on a detached
     * fragment, so the event ends up consumed with no dialog.
     */
    override fun invoke(value: Event<*>?) { if (value == null || value.handled) return else value.handled = true
        BaseAlertDialog.LogoutTowerConnectDialog(fragment.requireActivity(),
        DialogButtonOption.PositiveOption(R.string.dialog_button_yes) { _, _ -> viewModel.logoutFromTower() },
        DialogButtonOption.NegativeOption(R.string.dialog_button_no) { _, _ -> }).show() }
}
