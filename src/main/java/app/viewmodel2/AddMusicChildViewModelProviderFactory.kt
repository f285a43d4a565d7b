/*
 * Lets a ViewModelProvider build a child view model from its factory, handing each instance the
 * same stored AddMusicPagerViewModel.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

class AddMusicChildViewModelProviderFactory(
    private val factory: AddMusicChildViewModel.AddMusicChildViewModelFactory,
    private val pagerViewModel: AddMusicPagerViewModel,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is unused; the factory's result is cast to T without a check.
        return factory.create(pagerViewModel) as T
    }
}
