/*
 * Logs a favourite-music analytics event, with a fixed string, for the cloud track in a
 * not-yet-handled event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import kotlin.jvm.internal.Lambda

class SearchAllTabAction(
    val owner: AllTabFragment
) : Lambda<Unit>(1), Function1<Event<Pair<Boolean, ItemMusic.Cloud>>?, Unit> {
    override fun invoke(value: Event<Pair<Boolean, ItemMusic.Cloud>>?) {
        // A null or already handled event logs nothing.
        value?.contentIfNotHandled?.let { (checked, music) ->
            owner.firebaseAnalyticsHelper.logFavoriteMusic(
                "\u691c\u7d22_\u691c\u7d22\u7d50\u679c_\u3059\u3079\u3066\u30bf\u30d6", music)
        }
    }
}
