/*
 * Deferred constructor for an edit-music view model factory. Each call builds a new factory from
 * the fragment's itemAssistedFactory and the captured playlist item.
 */
package app.ui2

import app.viewmodel2.ItemEditMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMyPlaylistItem

internal class ItemViewModelFactory(
    private val fragment: MyPlaylistDetailEditFragment,
    private val item: ItemMyPlaylistItem
) : Function0<ItemEditMusicViewModelFactory>{
    override fun invoke(): ItemEditMusicViewModelFactory {
        return ItemEditMusicViewModelFactory(
            fragment.itemAssistedFactory,
            item
        )
    }
}
