/*
 * Adapts an ItemMusicViewModel factory to ViewModelProvider.Factory for one fixed track.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

@Suppress("UNCHECKED_CAST")
class HeaderNextPlayAddViewModelFactory(
    private val factory: ItemMusicViewModel.ItemMusicViewModelFactory,
    private val music: ItemMusic,
) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is not consulted; the view model built for music is always
     * returned, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(music) as T
    }
}
