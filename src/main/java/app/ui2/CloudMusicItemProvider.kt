/*
 * Builds an item-music view-model factory from the sheet's assisted factory and the music held by
 * the menu, with a null third argument and indication priority NONE.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory

class CloudMusicItemProvider(
    private val fragment: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : () -> ItemMusicViewModelFactory {
    override fun invoke(): ItemMusicViewModelFactory {
        val musicItemAssistedFactory = fragment.musicItemAssistedFactory
        return ItemMusicViewModelFactory(
            musicItemAssistedFactory,
            (menu as CtxMenu.CloudMusicWithPlaylist).music,
            null,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE
        )
    }
}
