/*
 * Plays an album taken from an event's content through the home fragment's player view model. It
 * passes a fixed screen string and target tags made of HomeFragment.TAG and NewReleaseAlbum.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class NewReleaseAlbumHandler2(
    private val fragment: HomeFragment,
) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemAlbum?)?.let { album ->
            fragment.playerViewModel.albumPlayByItem(
                album,
                "\u30db\u30fc\u30e0",
                targetTags = arrayOf(
                    HomeFragment.TAG,
                    "NewReleaseAlbum"
                )
            )
        }
    }
}
