/*
 * Adapts AlbumDetailViewModelFactory to ViewModelProvider.Factory so a provider builds the view
 * model for one fixed cloud album.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemAlbum

class ItemAlbumViewModelFactory(val factory: AlbumDetailViewModel2.AlbumDetailViewModelFactory,
                                val album: ItemAlbum.Cloud,) :
    ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the cast to T is unchecked.
        return factory.createViewModel(album) as T
    }
}
