package app.ui2

import app.event.Event
import app.viewmodel2.AlbumViewModel2
import jp.alvono.recmusic.model.ItemAlbum

class AlbumSelectAction(private val albumViewModel: AlbumViewModel2) : (Event<ItemAlbum>?) -> Unit {
    override fun invoke(event: Event<ItemAlbum>?) {
        // A null event or an event without a value is ignored; only a present album is forwarded.
        val album = event?.value
        if (album != null) {
            albumViewModel.onAlbumSelected(album)
        }
    }
}
