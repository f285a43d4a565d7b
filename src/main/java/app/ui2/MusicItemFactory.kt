/*
 * Builds the item view model factory for a context menu's cloud track from the bottom sheet's
 * assisted factory, with null as the third argument and ActiveIndicationPriority.NONE.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory

class MusicItemFactory(private val fragment: AbstractCtxBottomSheet, private val menu: CtxMenu) : Function0<ItemMusicViewModelFactory> {
    override fun invoke(): ItemMusicViewModelFactory {
        // menu must be CtxMenu.CloudMusic; any other kind makes the cast throw ClassCastException.
        return ItemMusicViewModelFactory(
            fragment.musicItemAssistedFactory,
            (menu as CtxMenu.CloudMusic).music,
            null,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE
        )
    }
}
