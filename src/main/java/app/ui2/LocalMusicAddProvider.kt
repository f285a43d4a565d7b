/*
 * Creates an ItemLocalMusicViewModelFactory from the sheet's localMusicItemAssistedFactory and the
 * menu's local music, passing null and ActiveIndicationPriority.NONE; a menu other than
 * CtxMenu.LocalMusic makes the cast throw.
 */
package app.ui2

import app.viewmodel2.ItemLocalMusicViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import jp.alvono.recmusic.model.CtxMenu

class LocalMusicAddProvider(
    private val owner: AbstractCtxBottomSheet,
    private val menu: CtxMenu
): Function0<ItemLocalMusicViewModelFactory> {
    override fun invoke() = ItemLocalMusicViewModelFactory(
        owner.localMusicItemAssistedFactory,
        (menu as CtxMenu.LocalMusic).music,
        null,
        ItemMusicViewModel2.ActiveIndicationPriority.NONE
    )
}
