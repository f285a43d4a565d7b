/*
 * Builds the album header's view model factory from a context menu. It pairs the sheet's
 * show-album assisted factory with a cloud album made from the menu's track.
 */
package app.ui2

import app.viewmodel2.HeaderShowAlbumViewModelFactory
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

internal class CloudAlbumFactory(
    private val sheet: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : Lambda<HeaderShowAlbumViewModelFactory>(0), () -> HeaderShowAlbumViewModelFactory {
    override fun invoke(): HeaderShowAlbumViewModelFactory {
        // Throws ClassCastException unless the menu is CloudMusicWithPlaylist; the sales date is
        // always left empty.
        val cloud = ItemAlbum.Cloud(
            (menu as CtxMenu.CloudMusicWithPlaylist).music.albumId,
            menu.music.albumTitle,
            menu.music.artistId,
            menu.music.artistName,
            menu.music.imageUrl,
            salesDate = ""
        )
        return HeaderShowAlbumViewModelFactory(sheet.showAlbumAssistedFactory, cloud)
    }
}
