package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * A popular-track row's favorite result on the artist detail screen: logged with the artist
 * detail screen's name; the favorite flag itself is not logged.
 */
class ArtistMusicFavoriteObserver(
    private val fragment: ArtistDetailFragment,
) : (Event<Pair<Boolean, ItemMusic.Cloud>>?) -> Unit {
    override fun invoke(event: Event<Pair<Boolean, ItemMusic.Cloud>>?) {
        val (_, music) = event?.contentIfNotHandled ?: return
        fragment.firebaseAnalyticsHelper.logFavoriteMusic("アーティスト詳細", music)
    }
}
