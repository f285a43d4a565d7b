/*
 * Navigates back from the album list screen when its toolbar's left button event arrives.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * アルバム一覧画面のツールバー左ボタンで、前の画面に戻る
 */
class ToggleFragmentLambda(
    private val host: AlbumListFragment,
    private val fragment: AlbumListFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // Handled events return early, so a redelivered event does not navigate again.
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateBack(fragment)
    }
}
