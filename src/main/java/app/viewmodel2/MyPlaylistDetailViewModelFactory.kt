/*
 * Adapts the injected MyPlaylistDetailViewModel.Factory to ViewModelProvider, so the provider
 * builds a detail view model seeded with one fixed playlist.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.MyPlaylistDetail

internal class MyPlaylistDetailViewModelFactory(
    private val detailFactory: MyPlaylistDetailViewModel.Factory,
    private val playlist: MyPlaylistDetail.Default,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted. The detail view model is returned, unchecked-cast to T, for
     * any requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return detailFactory.create(
            initData = playlist,
        ) as T
    }
}
