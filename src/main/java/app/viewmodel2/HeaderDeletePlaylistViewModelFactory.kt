/*
 * Adapts PlaylistDeleteViewModel.Factory to ViewModelProvider.Factory, binding the user given at
 * construction.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * [HeaderDeletePlaylistViewModel] を生成する Factory
 */
class HeaderDeletePlaylistViewModelFactory(
    private val factory: PlaylistDeleteViewModel.Factory,
    private val user: ItemPlaylist.User
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the built view model is cast to T unchecked. Requesting another
     * class therefore fails only where the result is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(user) as T
}
