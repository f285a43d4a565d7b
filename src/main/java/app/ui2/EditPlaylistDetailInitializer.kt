/*
 * Produces the view-model factory for editing a playlist's header, keyed by the menu's playlist
 * id.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.HeaderEditPlaylistDetailViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

class EditPlaylistDetailInitializer(
    val sheet: AbstractCtxBottomSheet,
    val menu: CtxMenu
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws ClassCastException at call time if the menu is not a Playlist menu.
        return HeaderEditPlaylistDetailViewModelFactory(
            sheet.editPlaylistDetailAssistedFactory,
            (menu as CtxMenu.Playlist).playlist.playlistId
        )
    }
}
