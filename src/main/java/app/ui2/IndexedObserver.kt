package app.ui2

import androidx.lifecycle.Observer

/**
 * Loading observer of a search results tab, chosen by kind: 22 is the album tab, whose pull-to-
 * refresh spinner follows the album search's loading state (as the other tabs' spinners do in
 * app.observer.ScreenObserver).
 */
class IndexedObserver(private val target: Any, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            22 -> (target as SearchResultAlbumFragment).binding.swipeRefresh.isRefreshing = value
        }
    }
}
