/*
 * Adapts MusicItemViewModel2.Factory to ViewModelProvider.Factory by binding one ItemMusic. create
 * ignores modelClass and casts the built model to T.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

class ItemCheckableMusicViewModelFactory(
    private val factory: MusicItemViewModel2.Factory,
    private val music: ItemMusic,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(music) as T
}
