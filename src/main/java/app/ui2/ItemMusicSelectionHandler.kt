/*
 * Logs a favorite-music analytics event for the second value of a pair carried by an unhandled
 * event, and the first value is ignored.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

class ItemMusicSelectionHandler(
    private val owner: MoreContentsFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as Pair<*, *>?)?.let { (first, second) ->
            val firebaseAnalyticsHelper =
                owner.firebaseAnalyticsHelper
            // Throws if the owner's screen key is still null.
            val screenKey = owner.screenKey ?: throw UninitializedPropertyAccessException("screenKey")
            firebaseAnalyticsHelper.logFavoriteMusic(screenKey, second as ItemMusic.Cloud)
        }
    }
}
