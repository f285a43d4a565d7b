/*
 * Lets a ViewModelProvider build the offline album list child view model from its pager view model
 * and album id, ignoring the requested class.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OfflinePagerChildAlbumListViewModelFactory(
    private val provider: OfflinePagerChildAlbumListViewModel.OfflinePagerChildAlbumListProvider,
    private val albumKey: OfflinePagerViewModel,
    private val albumId: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.create(albumKey, albumId) as T
    }
}
