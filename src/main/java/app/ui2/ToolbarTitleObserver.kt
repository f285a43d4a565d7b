/*
 * Goes back from the offline artist detail screen when its toolbar close button event first
 * arrives.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * オフラインのアーティスト詳細画面のツールバーの閉じるボタンで、前の画面に戻る
 */
class ToolbarTitleObserver(
    private val host: ArtistDetailFragment2,
    private val fragment: ArtistDetailFragment2,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // Marking the event handled keeps a repeat delivery from navigating twice.
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateBack(fragment)
    }
}
