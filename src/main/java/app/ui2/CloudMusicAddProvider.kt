/*
 * Builds a MusicHeaderViewModelFactory from the sheet's lastPlayAddAssistedFactory and the menu's
 * cloud music; a menu that is not CtxMenu.CloudMusic makes the cast throw.
 */
package app.ui2

import app.viewmodel2.MusicHeaderViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

internal class CloudMusicAddProvider(
    private val owner: AbstractCtxBottomSheet,
    private val menu: CtxMenu
): Function0<MusicHeaderViewModelFactory> {
    override fun invoke() = MusicHeaderViewModelFactory(
        owner.lastPlayAddAssistedFactory,
        (menu as CtxMenu.CloudMusic).music
    )

}
