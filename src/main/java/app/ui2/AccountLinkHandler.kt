package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel
import app.dialog.NavigationHelper

/** 連携ユーザーIDに応じて[AccountAssociatedFragment]から遷移するハンドラ */
class AccountLinkHandler(
    private val accountViewModel: AccountAssociatedViewModel,
    private val onLinked: AccountAssociatedFragment,
    private val onUnlinked: AccountAssociatedFragment,
) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        if (event.handled) return else event.handled = true
        // A null linked ID is treated as 0, so it takes the else branch and pops the account screen.
        val userId = accountViewModel.towerConnectUseCase.repository.getLastPushId() ?: 0L
        // Only exactly 1 navigates onward; every other value, including 0, pops the back stack.
        if (userId == 1L) {
            NavigationHelper.navigateTo(onUnlinked)
        } else {
            onUnlinked.popBackStackToHome()
        }
    }
}
