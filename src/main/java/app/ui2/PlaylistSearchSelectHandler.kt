/*
 * Handles a tapped playlist on the all-results search tab. It saves the keyword, logs the
 * playlist's position and name, and then opens the playlist. When settings reports following, the
 * playlist opens as the user's own; otherwise it opens as a regular playlist detail.
 */
package app.ui2

import app.ui.list.PlaylistAdapter
import app.dialog.PlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toItemMyPlaylist
import app.viewmodel2.PlaylistDetailViewModel3

class PlaylistSearchSelectHandler(
    private val fragment: AllTabFragment,
    private val otherFragment: AllTabFragment,
    private val settings: PlaylistDetailViewModel3,
) : Function1<Event<ItemPlaylist>?, Unit> {
    override fun invoke(event: Event<ItemPlaylist>?) {
        event?.contentIfNotHandled?.let {
            val viewModel = fragment.searchResultViewModel
            // Saves the keyword to the search history before the analytics read it.
            viewModel.saveSearchText(viewModel.searchKeywordLiveData.value)
            // The position comes from the playlist list's adapter, which must be a
            // PlaylistAdapter; a null keyword is logged as empty.
            otherFragment.firebaseAnalyticsHelper.logSearchResultPlaylist(
                searchResultNo = (otherFragment.binding.playlistList.adapter as PlaylistAdapter)
                    .indexOfPlaylist(it),
                screenName = "検索_検索結果_すべてタブ",
                searchWord = viewModel.searchKeywordLiveData.value ?: "",
                playlistName = it.playlistName,
                playlistType = "0",
            )
            if (settings.isFollowing()) {
                PlaylistActions.openMyPlaylist(fragment, it.toItemMyPlaylist(), it.profile)
            } else {
                // The identifiers passed on are "From", the all-tab TAG and "Playlist", spread as
                // varargs.
                val tag = arrayOf("From", AllTabFragment.TAG, "Playlist")
                PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(fragment, it, *tag)
            }
        }
    }
}
