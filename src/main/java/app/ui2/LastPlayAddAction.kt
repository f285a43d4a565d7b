/*
 * Builds a factory for the music header view model from the host's lastPlayAddAssistedFactory and
 * the menu's local music.
 */
package app.ui2

import app.viewmodel2.MusicHeaderViewModelFactory as ItemMusicViewModelFactory3
import jp.alvono.recmusic.model.CtxMenu

internal class LastPlayAddAction(
    private val host: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : (() -> ItemMusicViewModelFactory3) {
    override fun invoke(): ItemMusicViewModelFactory3 {
        val factory = host.lastPlayAddAssistedFactory
        // The menu must be CtxMenu.LocalMusic; any other kind throws ClassCastException here, at
        // call time rather than at construction.
        val localMenu = menu as CtxMenu.LocalMusic
        val local = localMenu.music
        return ItemMusicViewModelFactory3(factory, local)
    }
}
