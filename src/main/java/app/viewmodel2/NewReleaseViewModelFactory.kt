/*
 * Supplies a ViewModelProvider.Factory that builds an album card view model for one fixed cloud
 * album, whatever class is asked for.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemAlbum

class NewReleaseViewModelFactory(
    private val factory: ItemCardAlbumViewModel2.ItemCardAlbumViewModelFactory,
    private val album: ItemAlbum.Cloud
) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the cast is unchecked, so a request for another type is not
        // caught here.
        return factory.create(album) as T
    }
}
