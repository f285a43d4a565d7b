/*
 * Deferred constructor for a music player view model factory. Each call builds a new factory from
 * the fragment's playingListAssistedFactory and the captured music and item ID.
 */
package app.ui2

import app.viewmodel2.ItemMusicPlayerViewModelFactory
import jp.alvono.recmusic.model.ItemMusic

internal class ItemMusicAssistedFactory(
    private val fragment: ShareFragment,
    private val music: ItemMusic,
    private val itemId: String
) : Function0<ItemMusicPlayerViewModelFactory> {
    override fun invoke(): ItemMusicPlayerViewModelFactory {
        return ItemMusicPlayerViewModelFactory(fragment.playingListAssistedFactory, music, itemId)
    }
}
