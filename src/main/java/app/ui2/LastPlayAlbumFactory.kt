/*
 * Builds the view model factory for the last-play add-album header from the bottom sheet's
 * assisted factory and the menu's cloud album.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import app.viewmodel2.HeaderLastPlayAddAlbumViewModelFactory

internal class LastPlayAlbumFactory(private val fragment: AbstractCtxBottomSheet, private val menu: CtxMenu) : Function0<HeaderLastPlayAddAlbumViewModelFactory> {
    override fun invoke(): HeaderLastPlayAddAlbumViewModelFactory {
        // menu must be CtxMenu.CloudAlbum; any other kind makes this cast throw
        // ClassCastException.
        return HeaderLastPlayAddAlbumViewModelFactory(fragment.lastPlayAddAlbumAssistedFactory, (menu as CtxMenu.CloudAlbum).album)
    }
}
