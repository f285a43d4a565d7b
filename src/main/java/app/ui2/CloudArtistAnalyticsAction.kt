package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist

/**
 * Logs a favorite change of an artist in the search result's artist tab, under the tab's screen name.
 */
class CloudArtistAnalyticsAction(private val owner: SearchResultFragment2) : (Event<Pair<Boolean, ItemArtist.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemArtist.Cloud>>?) {
        // Only the artist is logged; the favorite flag is ignored.
        event?.contentIfNotHandled?.let { (_, artist) ->
            owner.firebaseAnalyticsHelper.logFavoriteArtist(owner.screenName, artist)
        }
    }
}
