/*
 * Builds the search view model from a stored factory and pager view model, whatever class the
 * provider asks for.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

@Suppress("UNCHECKED_CAST")
class AddMusicViewModelFactory (
    val factory: AddMusicSearchViewModel.Factory,
    val viewModel: AddMusicPagerViewModel
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so this factory may only be used to request the
        // AddMusicSearchViewModel type, or the cast fails.
        return factory.create(viewModel) as T
    }
}
