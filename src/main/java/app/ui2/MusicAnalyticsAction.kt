/*
 * For an event whose contentIfNotHandled is a Boolean and cloud music pair, logs a favorite-music
 * event under the owner's screen name, ignoring the Boolean.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

class MusicAnalyticsAction(private val analyticsOwner: SearchResultTieupFragment) : (Event<*>?) -> Unit by {
    it?.let { event ->
        (event.contentIfNotHandled as Pair<Boolean, ItemMusic.Cloud>?)?.let { (_, item) ->
            analyticsOwner.firebaseAnalyticsHelper.logFavoriteMusic(
                analyticsOwner.screenName, item
            )
        }
    }
}
