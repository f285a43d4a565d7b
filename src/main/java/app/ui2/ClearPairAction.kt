/*
 * Navigates back from the genre playlist list once per click event; a null or already handled
 * event does nothing.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * ジャンルのプレイリスト一覧画面のツールバー左ボタンで、前の画面に戻る
 */
class ClearPairAction(
    private val host: GenrePlaylistListFragment,
    private val fragment: GenrePlaylistListFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateBack(fragment)
    }
}
