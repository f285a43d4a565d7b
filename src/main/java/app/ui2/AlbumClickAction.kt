/*
 * Handles an album tap in the search results by saving the current keyword, logging the tap, and
 * opening the album detail screen. A null event, or one with no content, does nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import app.ui.list.AlbumAdapter

class AlbumClickAction(
    private val albumFragment: SearchResultAlbumFragment,
    private val hostFragment: SearchResultAlbumFragment
) : (Event<ItemAlbum.Cloud?>?) -> Unit {
    override fun invoke(event: Event<ItemAlbum.Cloud?>?) {
        event?.contentIfNotHandled?.let {
            albumFragment.searchViewModel2.apply {
                saveSearchText(searchKeywordLiveData.value)
            }
            // The position comes from the adapter bound to resultList, so the cast requires that
            // list to hold an AlbumAdapter. A missing keyword is logged as an empty string.
            hostFragment.firebaseAnalyticsHelper.logSearchResultAlbum(
                hostFragment.screenName,
                albumFragment.searchViewModel2.searchKeywordLiveData.value ?: "",
                it.albumTitle,
                it.artistName,
                (hostFragment.binding.resultList.adapter as AlbumAdapter).getIndexOfAlbum(it),
                "0"
            )
            AlbumDetailFragment.launch(albumFragment, it, fromIdentifier = arrayOf("From", SearchResultContentsFragment.TAG, "Album"))
        }
    }
}
