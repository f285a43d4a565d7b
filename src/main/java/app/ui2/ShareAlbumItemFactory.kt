/*
 * Builds the share-album view model factory; a menu other than a cloud album throws
 * ClassCastException when called.
 */
package app.ui2

import app.viewmodel2.ShareAlbumViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

class ShareAlbumItemFactory(
    private val fragment: AbstractCtxBottomSheet,
    private val menu: CtxMenu,
) : () -> Any {
    override fun invoke(): Any =
        ShareAlbumViewModelFactory(fragment.showShareAlbumAssistedFactory, (menu as CtxMenu.CloudAlbum).album)
}
