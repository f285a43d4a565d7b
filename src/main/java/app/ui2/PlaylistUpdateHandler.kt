/*
 * Logs a favorite-playlist analytics event for the edited playlist once per event; the Boolean in
 * the pair is ignored.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistUpdateHandler(val viewModel: MoreContentsFragment) : (Event<Pair<Boolean, ItemPlaylist>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemPlaylist>>?) {
        event?.contentIfNotHandled?.let { (_, editedPlaylist) ->
            viewModel.firebaseAnalyticsHelper.logFavoritePlaylist(viewModel.screenKey, editedPlaylist)
        }
    }
}
