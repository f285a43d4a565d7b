package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import kotlin.Function1
import kotlin.Pair

class PlayMusicLambda(val queueFragment: PlaylistDetailFragment) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        // A null value ends the handler before anything is logged.
        // Only the track is used for logging; the selection flag is ignored.
        val (isSelected, music) = event?.contentIfNotHandled as Pair<Boolean, ItemMusic.Cloud>? ?: return
        queueFragment.firebaseAnalyticsHelper.logFavoriteMusic(queueFragment.title, music)
    }
}
