/*
 * Handles a recommended-album click. If the event's content is still unhandled, it asks the home
 * fragment's player ViewModel to play that album, tagged with the fragment's TAG and a fixed
 * label.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

class RecommendAlbumClickHandler(
    private val homeFragment: HomeFragment
) : Lambda<Unit>(1), Function1<Event<ItemAlbum>?, Unit> {
    override fun invoke(event: Event<ItemAlbum>?) {
        event?.contentIfNotHandled?.let { item ->
            with(homeFragment) {
                playerViewModel.albumPlayByItem(
                    item,
                    "\u30db\u30fc\u30e0",
                    targetTags = arrayOf(HomeFragment.TAG, "RecommendAlbum")
                )
            }
        }
    }
}
