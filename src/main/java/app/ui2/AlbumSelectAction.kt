package app.ui2

import app.event.Event
import app.viewmodel2.AlbumViewModel2
import jp.alvono.recmusic.model.ItemAlbum

class AlbumSelectAction(private val albumViewModel: AlbumViewModel2) : (Event<ItemAlbum>?) -> Unit {
    override fun invoke(event: Event<ItemAlbum>?) {
        // The album is taken once: a null event, or one already taken when the view was rebuilt, is ignored.
        val album = event?.contentIfNotHandled
        if (album != null) {
            albumViewModel.onAlbumSelected(album)
        }
    }
}
