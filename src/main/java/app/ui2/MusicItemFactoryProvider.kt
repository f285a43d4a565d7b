/*
 * On each call, builds a new factory for a checkable music item view model from the owner's
 * playlistAssistedFactory and the given music item.
 */
package app.ui2

import app.viewmodel2.ItemCheckableMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic

class MusicItemFactoryProvider(
    private val owner: DeletePlaybackHistoryFragment,
    private val itemMusic: ItemMusic
) : () -> ItemCheckableMusicViewModelFactory {
    override fun invoke(): ItemCheckableMusicViewModelFactory {
        return ItemCheckableMusicViewModelFactory(
            owner.playlistAssistedFactory,
            itemMusic)
    }
}
