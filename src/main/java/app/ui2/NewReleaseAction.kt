package app.ui2

import app.event.Event

/**
 * ホーム画面のニューリリースのアルバム一覧を開く
 */
class NewReleaseAction(
    private val host: HomeFragment,
    private val fragment: HomeFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        // AlbumListFragment's type 2 is the new releases, as in the scheme transitions.
        AlbumListFragment.openScreen(2, fragment, "ニューリリース")
    }
}
