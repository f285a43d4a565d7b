/*
 * Builds the share header's view model factory from the sheet's assisted factory and the menu's
 * playlist. A non-Playlist menu throws.
 */
package app.ui2

import app.viewmodel2.HeaderShareSharePlaylistViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

class SharePlaylistFactoryProvider(
    private val host: AbstractCtxBottomSheet,
    private val menu: CtxMenu,
) : () -> Any {
    override fun invoke(): Any {
        val assistedFactory = host.showSharePlaylistAssistedFactory
        val playlist = (menu as CtxMenu.Playlist).playlist
        return HeaderShareSharePlaylistViewModelFactory(
            assistedFactory,
            playlist,
        )
    }
}
