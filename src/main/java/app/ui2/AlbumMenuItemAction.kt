/*
 * Sends a related-playlist header event on the album detail screen to one of two
 * MoreContentsFragment launches, passing the album and the owner's fromScheme.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.PlaylistTypeViewModel.PlaylistType2
import jp.alvono.recmusic.model.ItemAlbum

/**
 * アルバム詳細画面の関連プレイリスト見出しの「もっと見る」で、その一覧を開く
 */
class AlbumMenuItemAction(
    private val fragment: AlbumDetailFragment,
    private val owner: AlbumDetailFragment,
    private val itemAlbum: ItemAlbum.Cloud,
) : (Event<PlaylistType2>?) -> Unit {
    override fun invoke(event: Event<PlaylistType2>?) {
        // Reading contentIfNotHandled consumes the event. A null or any other type falls to the
        // empty branch.
        when (event?.contentIfNotHandled) {
            PlaylistType2.RELATED_PLAYLIST ->
                MoreContentsFragment.launchAlbumRelatedPlaylist(fragment, itemAlbum, owner.fromScheme)
            PlaylistType2.RELATED_USER_PLAYLIST ->
                MoreContentsFragment.launchAlbumRelatedUserPlaylist(fragment, itemAlbum, owner.fromScheme)
            else -> {}
        }
    }
}
