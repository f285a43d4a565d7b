/*
 * When invoked, builds a HeaderShowArtistViewModelFactory from the holder's
 * showArtistAssistedFactory and an ItemArtist.Cloud made from the menu music's artistId and
 * artistName. The menu must be CtxMenu.CloudMusicWithPlaylist, or the cast throws
 * ClassCastException.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemArtist
import app.viewmodel2.HeaderShowArtistViewModelFactory

internal class ArtistMenuItemProvider(
    val artistViewModelHolder: AbstractCtxBottomSheet,
    val menu: CtxMenu
) : (() -> HeaderShowArtistViewModelFactory) {
    override fun invoke(): HeaderShowArtistViewModelFactory {
        return HeaderShowArtistViewModelFactory(artistViewModelHolder.showArtistAssistedFactory,
                ItemArtist.Cloud((menu as CtxMenu.CloudMusicWithPlaylist).music.artistId,
                        menu.music.artistName, "", "", false))
    }
}
