/*
 * Builds a music item's view model through its assisted factory from the item, an optional id and
 * an ActiveIndicationPriority listener.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

/**
 * 各楽曲アイテムのViewModelのファクトリ
 */
class ItemMusicViewModelFactory(
    private val assistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory,
    private val cloud: ItemMusic.Cloud,
    private val itemId: Long?,
    private val listener: ItemMusicViewModel2.ActiveIndicationPriority
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; each call passes the same three values.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return assistedFactory.create(cloud, itemId, listener) as T
    }
}
