/*
 * Adapts NamedActionViewModel.Factory to ViewModelProvider.Factory by passing the fixed
 * playlistId; the result is cast unchecked, whatever modelClass is requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HeaderAlbumActionPlaylistViewModelFactory(
    val factory: NamedActionViewModel.Factory,
    val playlistId: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(playlistId) as T
    }
}
