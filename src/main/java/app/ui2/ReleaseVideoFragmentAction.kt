/*
 * Navigates back from the artist detail screen when its toolbar's left button event arrives.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * アーティスト詳細画面のツールバー左ボタンで、前の画面に戻る
 */
class ReleaseVideoFragmentAction(
    private val host: ArtistDetailFragment,
    private val fragment: ArtistDetailFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // Marking the event handled keeps a repeat delivery from navigating a second time.
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateBack(fragment)
    }
}
