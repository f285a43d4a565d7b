/*
 * Opens the add-to-my-playlist screen, prefilled with the loaded offline album's tracks, once per
 * event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.MyPlaylistDetail

class OfflineAlbumPlaylistAction(
    private val owner: AlbumDetailOfflineFragment,
    private val fragment: AlbumDetailOfflineFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // The event is marked handled before the checks, so it is used up even when nothing opens.
        if (event == null || event.handled) return else event.handled = true
        // Nothing happens unless the user is logged in and an offline album is loaded.
        if (owner.albumDetailViewModelLazy.isLoggedIn()) {
            val value = owner.albumDetailViewModelLazy.offlineDetail.value
                    as AlbumDetail.Offline?
            if (value != null) {
                // Flattening the disc-number map puts every disc's tracks into one list, in the
                // map's value order, inside an otherwise empty playlist detail.
                AddMusicMyPlaylistFragment.newInstance(
                    fragment,
                    MyPlaylistDetail.Default.EMPTY.copy(
                        musics = value.musicListGroupByDiscNoMap.values.flatten(),
                    ),
                    false,
                )
            }
        }
    }
}
