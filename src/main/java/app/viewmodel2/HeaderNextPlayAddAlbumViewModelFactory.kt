/*
 * Adapts AlbumViewModel2.Factory to ViewModelProvider.Factory: every create call ignores the
 * requested class and builds the album view model for the fixed album.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemAlbum

class HeaderNextPlayAddAlbumViewModelFactory(
    private val factory: AlbumViewModel2.Factory,
    private val album: ItemAlbum,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ) = factory.
        create(album) as T
}
