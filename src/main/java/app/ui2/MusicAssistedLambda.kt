/*
 * Builds the view model factory for a music row in the offline child list. The host gives the
 * assisted factory and play screen type id, and the priority is NONE. A non-Cloud music item
 * throws.
 */
package app.ui2

import app.viewmodel2.ItemMusicViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import jp.alvono.recmusic.model.ItemMusic

class MusicAssistedLambda(
    val host: OfflineChildMusicFragment,
    val music: ItemMusic,
) : () -> ItemMusicViewModelFactory {
    override fun invoke(): ItemMusicViewModelFactory {
        return ItemMusicViewModelFactory(
            host.musicItemAssistedFactory,
            music as ItemMusic.Cloud,
            host.playScreenType.id,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE,
        )
    }
}
