/*
 * Builds a new view model factory on each call for a local track, from the owner's assisted
 * factory, its playScreenType id and priority NONE.
 */
package app.ui2

import app.viewmodel2.ItemLocalMusicViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import jp.alvono.recmusic.model.ItemMusic
import kotlin.jvm.internal.Lambda

class LocalMusicItemFactory(
    val owner: OfflineChildMusicFragment,
    val music: ItemMusic
) : Lambda<ItemLocalMusicViewModelFactory>(0), Function0<ItemLocalMusicViewModelFactory> {
    /**
     * music must be ItemMusic.Local, or the cast throws ClassCastException.
     */
    override fun invoke(): ItemLocalMusicViewModelFactory =
        ItemLocalMusicViewModelFactory(owner.localMusicItemAssistedFactory, music as ItemMusic.Local,
            owner.playScreenType.id, ItemMusicViewModel2.ActiveIndicationPriority.NONE)
}
