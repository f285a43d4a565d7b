/*
 * Plays a favorite cloud album when its event arrives, passing the library favorites screen key
 * and this fragment's tag to the main view model.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class AlbumFavoriteAction(
    private val owner: FavoriteAlbumFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event ?: return
        val item = event.contentIfNotHandled as ItemAlbum.Cloud? ?: return
        owner.mainViewModel.albumPlayByItem(
            itemAlbum = item,
            screenKey = "ライブラリ_お気に入り_アルバム",
            targetTags = arrayOf(FavoriteAlbumFragment.TAG)
        )
    }
}
