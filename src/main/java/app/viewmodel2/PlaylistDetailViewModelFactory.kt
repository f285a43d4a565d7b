/*
 * Adapts PlaylistDetailViewModelFactory to ViewModelProvider.Factory so the fixed playlistDetail
 * is handed to provider.create.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.PlaylistDetail

class PlaylistDetailViewModelFactory(
    private val provider: PlaylistDetailViewModel.PlaylistDetailViewModelFactory,
    private val playlistDetail: PlaylistDetail
) :
    ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the cast assumes the caller requests the type provider.create
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.create(playlistDetail) as T
    }
}
