/*
 * Plays a cloud album once for each new event, passing a fixed source label and tags for the home
 * fragment and favorite albums.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class FavoriteAlbumAction(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val event = arg as Event<*>?
        (event?.contentIfNotHandled as ItemAlbum.Cloud?)?.let { item ->
            fragment.playerViewModel
                .albumPlayByItem(item, "ホーム", targetTags = arrayOf(HomeFragment.TAG, "FavoriteAlbum"))
        }
    }
}
