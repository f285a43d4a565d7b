/*
 * Adapts PlaylistViewModel3.Factory to ViewModelProvider.Factory by passing the fixed genreId; the
 * result is cast unchecked, whatever modelClass is requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchGenrePlaylistViewModelFactory(
    val factory: PlaylistViewModel3.Factory, val genreId: Long
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(genreId) as T
    }
}
