/*
 * Wraps an ItemAlbumViewModel factory as a ViewModelProvider.Factory bound to one cloud album. The
 * requested modelClass is not checked before the cast.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemAlbum

class HeaderShowAlbumViewModelFactory(
    private val provider: ItemAlbumViewModel.ItemAlbumViewModelFactory,
    private val album: ItemAlbum.Cloud
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.create(album) as T
    }
}
