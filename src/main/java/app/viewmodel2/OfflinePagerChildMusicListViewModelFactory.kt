/*
 * Adapts OfflineMusicViewModel.Factory to ViewModelProvider.Factory, building the offline music
 * view model around the given pager view model whatever class is requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OfflinePagerChildMusicListViewModelFactory(
    private val factory: OfflineMusicViewModel.Factory,
    private val viewModel: OfflinePagerViewModel,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ) = factory.
        create(viewModel) as T
}
