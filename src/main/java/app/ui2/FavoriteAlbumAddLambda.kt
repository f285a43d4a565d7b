package app.ui2

import app.dialog.AlbumPlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * ホーム画面のお気に入りアルバムがタップされたとき、そのアルバム詳細を開く
 */
class FavoriteAlbumAddLambda(
    private val host: HomeFragment,
    private val fragment: HomeFragment,
) : (Event<ItemAlbum>?) -> Unit {
    override fun invoke(event: Event<ItemAlbum>?) {
        // A null event or value opens nothing; playing the album is FavoriteAlbumAction's.
        event?.contentIfNotHandled?.let { album ->
            AlbumPlaylistActions.openCloudAlbum(fragment, album, "From", HomeFragment.TAG, "FavoriteAlbum")
        }
    }
}
