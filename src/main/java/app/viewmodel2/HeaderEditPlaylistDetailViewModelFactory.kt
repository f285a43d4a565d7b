/*
 * Adapts MyPlaylistDetailViewModelFactory to ViewModelProvider.Factory so a provider builds the
 * view model for the fixed albumId.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HeaderEditPlaylistDetailViewModelFactory(
    val factory: MyPlaylistDetailViewModel2.MyPlaylistDetailViewModelFactory,
    val albumId: Long
) :
    ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the cast to T is unchecked.
        return factory.create(albumId) as T
    }
}
