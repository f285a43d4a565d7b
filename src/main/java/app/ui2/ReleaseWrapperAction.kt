/*
 * Navigates back from the account association screen when its toolbar's left button event arrives.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * アカウント連携画面のツールバー左ボタンで、前の画面に戻る
 */
class ReleaseWrapperAction(
    private val host: AccountAssociationFragment,
    private val fragment: AccountAssociationFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // Null or handled events return early, so only the first delivery of an event navigates.
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateBack(fragment)
    }
}
