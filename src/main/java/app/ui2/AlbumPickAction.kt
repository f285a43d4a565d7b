package app.ui2

import app.event.Event
import app.viewmodel2.AlbumViewModel
import jp.alvono.recmusic.model.ItemAlbum

class AlbumPickAction(private val albumViewModel: AlbumViewModel) : (Event<ItemAlbum>?) -> Unit {
    override fun invoke(event: Event<ItemAlbum>?) {
        // The album is taken once: a null event, or one already taken when the view was rebuilt, is ignored.
        val album = event?.contentIfNotHandled
        if (album != null) {
            albumViewModel.onAlbumSelected(album)
        }
    }
}
