/*
 * When an event not yet handled carries a pair of playlist type and playlist, logs that playlist
 * as a favorite together with the owner's title; a null event or handled content logs nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemPlaylist.UserPlaylistType

class PlaylistAddedHandler(
    private val owner: UserProfileDetailFragment
) : Function1<Event<*>?, Unit> {

    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as Pair<UserPlaylistType, ItemPlaylist>?)?.second?.let { playlist ->
            owner.firebaseAnalyticsHelper.logFavoritePlaylist(owner.title, playlist)
        }
    }

}
