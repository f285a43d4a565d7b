/*
 * Starts playing a tapped cloud album, tagged with the fragment's screen name and the From, search
 * result contents and Album tags.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Plays a cloud album chosen in the search result album tab.
 */
class CloudAlbumClickHandler(
    private val owner: SearchResultAlbumFragment,
    private val fragment: SearchResultAlbumFragment
) : (Event<*>?) -> Unit {
    /**
     * If the content is an album that is not a cloud album, the cast throws.
     */
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemAlbum.Cloud?)?.let {
            owner.playerViewModel.albumPlayByItem(
                it,
                fragment.screenName,
                targetTags = arrayOf("From", SearchResultContentsFragment.TAG, "Album")
            )
        }
    }
}
