package app.ui2

import app.event.Event

/**
 * ホーム画面の「あなたにおすすめ」アルバムの一覧を開く
 */
class AlbumRecommendNavigation(
    private val host: HomeFragment,
    private val fragment: HomeFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        // AlbumListFragment's type 1 is the recommended albums, as in the scheme transitions.
        AlbumListFragment.openScreen(1, fragment, "あなたにおすすめ")
    }
}
