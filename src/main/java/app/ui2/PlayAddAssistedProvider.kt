/*
 * Each call makes a header view-model factory for the menu's song; the menu must be
 * CloudMusicWithPlaylist, or the cast throws.
 */
package app.ui2

import app.viewmodel2.MusicHeaderViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

internal class PlayAddAssistedProvider(private val owner: AbstractCtxBottomSheet, private val menu: CtxMenu) : () -> Any? {
    override fun invoke() = MusicHeaderViewModelFactory(owner.lastPlayAddAssistedFactory, (menu as CtxMenu.CloudMusicWithPlaylist).music)
}
