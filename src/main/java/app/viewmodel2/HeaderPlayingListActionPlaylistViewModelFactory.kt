/*
 * Provider factory that builds an ActionNameViewModel for one playlistId through the injected
 * factory.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class HeaderPlayingListActionPlaylistViewModelFactory(
    private val factory: ActionNameViewModel.ActionNameViewModelFactory,
    private val playlistId: String
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; every request yields this playlist's model, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(playlistId) as T
    }
}
