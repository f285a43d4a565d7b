/*
 * Lets a ViewModelProvider build a view model for one fixed playlist by passing it to the given
 * factory, whatever class is requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist

@Suppress("UNCHECKED_CAST")
internal class HeaderShowProfileViewModelFactory(
    private val factory: PlaylistItemViewModel.Factory,
    private val playlist: ItemPlaylist
): ViewModelProvider.Factory {
    override fun <T:ViewModel> create(modelClass: Class<T>): T {
        return factory.create(playlist) as T
    }

}
