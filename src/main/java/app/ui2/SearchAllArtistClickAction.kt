/*
 * Reacts to an artist tap in the all-results search tab. It saves the current keyword, logs the
 * tap with the artist's list position, the keyword and the artist's name, then opens that artist's
 * detail screen.
 */
package app.ui2

import app.event.Event
import app.ui.list.ArtistListAdapter
import jp.alvono.recmusic.model.ItemArtist

/** 検索ロジック */
class SearchAllArtistClickAction(
    val target: AllTabFragment,
    val fragment: AllTabFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event, or a null from contentIfNotHandled, leaves item null. Content of any other
        // type makes the cast throw.
        val item = event?.contentIfNotHandled as ItemArtist.Cloud?

        run def@ {
            if (item == null) return@def
            target.searchResultViewModel.saveSearchText(target.searchResultViewModel.searchKeywordLiveData.value)
            fragment.firebaseAnalyticsHelper.logSearchResultArtist(
                "検索_検索結果_すべてタブ",
                (fragment.binding.artistList.adapter as ArtistListAdapter).indexOfArtist(item),
                target.searchResultViewModel.searchKeywordLiveData.value ?: "",
                item.artistName
            )

            ArtistDetailFragment.Launcher.launch(
                target,
                item,
                fromIdentifier = arrayOf(
                    "From",
                    AllTabFragment.TAG,
                    "Artist"
                )
            )
        }
    }
}
