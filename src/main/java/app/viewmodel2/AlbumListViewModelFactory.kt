/*
 * Adapts an injected builder to ViewModelProvider.Factory, so the album list ViewModel is always
 * created with the album id given here.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AlbumListViewModelFactory(private val builder: AlbumListViewModel.AlbumListViewModelFactory,
                                private val albumId: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; whatever the builder returns is cast to T unchecked.
        return builder.create(albumId) as T
    }
}
