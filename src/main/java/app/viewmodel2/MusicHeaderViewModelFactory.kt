/*
 * Adapts an ItemMusicViewModel3 factory to ViewModelProvider.Factory for one fixed music item;
 * create ignores modelClass and casts the result unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

internal class MusicHeaderViewModelFactory(
    private val factory: ItemMusicViewModel3.ItemMusicViewModelFactory,
    private val music: ItemMusic
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(music) as T
    }
}
