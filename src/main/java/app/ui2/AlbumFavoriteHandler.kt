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
     * A null event or null value does nothing. Otherwise the album opens with the favorite-album
     * screen label and false as the last flag.
     */
    override fun invoke(p1: Event<ItemAlbum.Cloud>?) {
        p1?.contentIfNotHandled?.let {
            host.navigateToAlbumDetail(
                fragment,
                it,
                "ライブラリ_お気に入り_アルバム",
                false
            )
        }
    }
}
