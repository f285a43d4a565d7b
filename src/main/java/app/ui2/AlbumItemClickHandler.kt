/*
 * Handles an event whose content is a Boolean and payload pair by logging a favorite-album
 * analytics event. The Boolean is ignored, and a payload that is not a cloud album makes the cast
 * throw.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class AlbumItemClickHandler(private val fragment: ArtistDetailFragment) : (Event<Pair<Boolean, Any>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, Any>>?) {
        event?.contentIfNotHandled?.let { (bool, album) ->
            fragment.firebaseAnalyticsHelper.logFavoriteAlbum("アーティスト詳細", album as ItemAlbum.Cloud)
        }
    }
}
