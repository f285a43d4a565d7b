/*
 * Reacts to an artist tap on the search contents screen. It saves the current keyword, then logs
 * the tap under the fragment's screenName with the artist's position in resultList. It then opens
 * the artist detail screen.
 */
package app.ui2

import app.event.Event
import app.ui.list.ArtistListAdapter
import jp.alvono.recmusic.model.ItemArtist

/** 検索ロジック */
class SearchContentsArtistClickAction(
    val target: SearchResultFragment2,
    val fragment: SearchResultFragment2
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or one already taken opens nothing.
        val item = event?.contentIfNotHandled as ItemArtist.Cloud? ?: return
        run def@ {
            target.searchViewModel3.saveSearchText(target.searchViewModel3.searchKeywordLiveData.value)
            // The keyword is read again after saving, and a null keyword is logged as an empty
            // string.
            fragment.firebaseAnalyticsHelper.logSearchResultArtist(
                fragment.screenName,
                (fragment.binding.resultList.adapter as ArtistListAdapter).indexOfArtist(item),
                target.searchViewModel3.searchKeywordLiveData.value ?: "",
                item.artistName
            )
            // The origin triple names SearchResultContentsFragment, not this fragment's class.
            ArtistDetailFragment.Launcher.launch(
                target,
                item,
                fromIdentifier = arrayOf(
                    "From",
                    SearchResultContentsFragment.TAG,
                    "Artist"
                )
            )
        }
    }
}
