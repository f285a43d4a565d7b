/*
 * A ViewModelProvider factory that passes enabled, then music, to the assisted factory. It ignores
 * modelClass and casts the result to T without a check, so the requested type must match.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

class ItemAddMusicViewModelFactory(
    private val factory: ItemAddMusicViewModel.ItemAddMusicFactory,
    private val music: ItemMusic,
    private val enabled: Boolean
    ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(enabled, music) as T
}
