package app.ui2

import app.event.Event
import app.viewmodel2.AlbumViewModel
import jp.alvono.recmusic.model.ItemAlbum

class AlbumPickAction(private val albumViewModel: AlbumViewModel) : (Event<ItemAlbum>?) -> Unit {
    override fun invoke(event: Event<ItemAlbum>?) {
        // A null event or an event without a value is ignored; only a present album is forwarded.
        val album = event?.value
        if (album != null) {
            albumViewModel.onAlbumSelected(album)
        }
    }
}
