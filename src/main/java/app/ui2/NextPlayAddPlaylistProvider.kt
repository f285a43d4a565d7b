/*
 * Builds the header view-model factory for the next-play and add-to-playlist header from the
 * sheet's assisted factory and the playlist held by the menu.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import app.viewmodel2.HeaderNextPlayAddPlaylistViewModelFactory

class NextPlayAddPlaylistProvider(
    private val fragment: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : () -> HeaderNextPlayAddPlaylistViewModelFactory {
    override fun invoke(): HeaderNextPlayAddPlaylistViewModelFactory {
        val nextPlayAddPlaylistViewModelFactory = fragment.nextPlayAddPlaylistAssistedFactory
        // The menu must be a CtxMenu.Playlist, or this cast fails.
        return HeaderNextPlayAddPlaylistViewModelFactory(nextPlayAddPlaylistViewModelFactory, (menu as CtxMenu.Playlist).playlist)
    }
}
