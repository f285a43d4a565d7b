package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Plays a cloud album chosen in the album section of the search result "all" tab.
 */
class AlbumClickObserver(
    private val owner: AllTabFragment,
    private val fragment: AllTabFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemAlbum.Cloud?)?.let {
            owner.mainPlayerViewModel.albumPlayByItem(
                it,
                "検索_検索結果_すべてタブ",
                targetTags = arrayOf("From", AllTabFragment.TAG, "Album")
            )
        }
    }
}
