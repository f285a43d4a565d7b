/*
 * Opens the playlist list screen titled for recommended artists, once per event; null or
 * already-handled events are ignored.
 */
package app.ui2

import app.event.Event

// おすすめアーティストの一覧画面を開く。
class RecommendedArtistsHandler(
    private val fragment: HomeFragment,
    private val host: HomeFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        PlaylistListFragment.Navigator.open(
            1, host, "おすすめアーティスト"
        )
    }
}
