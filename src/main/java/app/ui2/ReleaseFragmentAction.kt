package app.ui2

import app.event.Event

/**
 * アルバム詳細画面のツールバー左ボタンで、前の画面に戻る
 */
class ReleaseFragmentAction(
    private val fragment: AlbumDetailFragment,
    private val owner: AlbumDetailFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        // Like the back press: the stack is popped only when it has entries.
        if (owner.parentFragmentManager.backStackEntryCount > 0) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
