/*
 * Builds the album view model from the stored cloud album, whatever class is requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemAlbum

@Suppress("UNCHECKED_CAST")
class ShareAlbumViewModelFactory(val factory: AlbumCloudViewModel.Factory, val album: ItemAlbum.Cloud) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(album) as T
}
