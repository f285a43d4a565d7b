/*
 * Handles an album tap on the all-results search tab: it saves the current search keyword, logs
 * the album with its list position, then opens the album detail screen.
 */
package app.ui2

import app.event.Event
import app.ui.list.AlbumAdapter
import jp.alvono.recmusic.model.ItemAlbum

class AlbumItemClickHandler2(
	val fragment: AllTabFragment,
	val fragmentOwner: AllTabFragment,
) : (Event<*>?) -> Unit {
	override fun invoke(albumEvent: Event<*>?) {
		albumEvent ?: return
		// When contentIfNotHandled gives null the handler stops, and any content that is not a
		// cloud album makes the cast throw.
		val album = albumEvent.contentIfNotHandled as ItemAlbum.Cloud? ?: return
		fragment.searchResultViewModel.saveSearchText(fragment.searchResultViewModel.searchKeywordLiveData.value as String?)
		fragmentOwner.firebaseAnalyticsHelper.logSearchResultAlbum(
			"検索_検索結果_すべてタブ",
			fragment.searchResultViewModel.searchKeywordLiveData.value as String? ?: "",
			album.albumTitle,
			album.artistName,
			(fragmentOwner.binding.albumList.adapter as AlbumAdapter).getIndexOfAlbum(album),
			"0",
		)
		AlbumDetailFragment.Launcher.launch(fragment, album, fromIdentifier = arrayOf("From", AllTabFragment.TAG, "Album"))
	}
}
