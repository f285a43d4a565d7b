package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import app.viewmodel2.NextPlayAddPlaylistViewModelFactory

class NextPlayAddPlaylistProvider(
    private val fragment: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : () -> NextPlayAddPlaylistViewModelFactory {
    override fun invoke(): NextPlayAddPlaylistViewModelFactory {
        val nextPlayAddPlaylistViewModelFactory = fragment.nextPlayAddPlaylistAssistedFactory
        // Only valid for CtxMenu.Playlist menus; any other menu type throws when the factory is
        // first requested.
        return NextPlayAddPlaylistViewModelFactory(nextPlayAddPlaylistViewModelFactory, (menu as CtxMenu.Playlist).playlist)
    }
}
