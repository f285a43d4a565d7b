/*
 * Adapts LocalMusicViewModel's factory to ViewModelProvider.Factory, passing it the stored local
 * item, id and priority.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jp.alvono.recmusic.model.ItemMusic

class ItemLocalMusicViewModelFactory(
    private val factory: LocalMusicViewModel.LocalMusicViewModelFactory,
    private val local: ItemMusic.Local,
    private val id: Long?,
    private val priority: ItemMusicViewModel2.ActiveIndicationPriority
) : ViewModelProvider.Factory {
    /**
     * The requested class is ignored, so asking for another ViewModel type fails at the caller's
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(local, id, priority) as T
    }
}
