/*
 * Adapts the assisted ItemMusicPlayerViewModel factory to ViewModelProvider, building the model
 * from the stored source and item.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

class ItemMusicPlayerViewModelFactory(
    val assistedFactory: ItemMusicPlayerViewModel.ItemMusicPlayerViewModelFactory,
    val itemMusic: ItemMusic,
    val source: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so the unchecked cast succeeds only when that class was
        // requested.
        return assistedFactory.createViewModel(source, itemMusic) as T
    }
}
