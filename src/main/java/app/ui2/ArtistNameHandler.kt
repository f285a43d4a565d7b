/*
 * Opens the artist detail screen for the album in the view model's current offline detail, acting
 * at most once per event.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.AlbumDetailViewModel3
import jp.alvono.recmusic.model.AlbumDetail
import kotlin.jvm.internal.Lambda

internal class ArtistNameHandler(
    private val owner: AlbumDetailViewModel3,
    private val target: AlbumDetailOfflineFragment
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    public override operator fun invoke(event: Event<*>?) {
        // The event is marked handled before the checks below, so it is used up even when no album
        // is found and nothing opens.
        if (event == null || event.handled) return else event.handled = true
        // Each of the null checks below (offline detail, album) ends quietly without showing
        // anything.
        val itemAlbum =
            owner.offlineDetail.value as AlbumDetail.Offline?

        if (itemAlbum == null) {
            return
        }
        val album = itemAlbum.itemAlbum ?: return
        ArtistDetailFragment2.show(
            target, album.artistName
        )
    }
}
