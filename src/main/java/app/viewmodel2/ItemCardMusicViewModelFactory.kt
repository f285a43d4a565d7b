/*
 * ViewModelProvider factory that ignores the requested class and returns the view model the
 * assisted factory builds from one music item and a music id.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

class ItemCardMusicViewModelFactory(
    private val assistedFactory: MusicItemViewModel.ItemCompanion,
    private val itemMusic: ItemMusic,
    private val musicId: Long?,
) : ViewModelProvider.Factory {

    /**
     * musicId may be null and is passed on as it is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(itemMusic, musicId) as T
    }
}
