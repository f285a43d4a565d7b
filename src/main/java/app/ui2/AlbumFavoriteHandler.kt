package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * お気に入りアルバムのイベント処理。
 *
 * @constructor
 *
 * @param host FavoriteAlbumFragment
 * @param fragment FavoriteAlbumFragment
 * @see FavoriteAlbumFragment
 */
class AlbumFavoriteHandler(
    private val host: FavoriteAlbumFragment,
    private val fragment: FavoriteAlbumFragment,

    ) : Function1<Event<ItemAlbum.Cloud>?, Unit> {
    /**
     * A null event or null value does nothing. Otherwise the album's context menu opens (the row's
     * menu button) with the favorite-album screen label; a cloud album is never the offline artist's.
     */
    override fun invoke(event: Event<ItemAlbum.Cloud>?) {
        event?.contentIfNotHandled?.let {
            ContextMenuDialogFragment.showAlbum(
                fragment,
                it,
                "ライブラリ_お気に入り_アルバム",
                false
            )
        }
    }
}
