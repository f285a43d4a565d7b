/*
 * Supplies a HeaderShowArtistViewModelFactory for a cloud album's artist, building an
 * ItemArtist.Cloud from the album's artist id and name, with two empty strings and false.
 */
package app.ui2

import app.viewmodel2.HeaderShowArtistViewModelFactory
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemArtist
import kotlin.Function0

internal class ArtistCloudLambda(
    val owner: AbstractCtxBottomSheet,
    val menu: CtxMenu
) : Function0<HeaderShowArtistViewModelFactory> {
    override fun invoke(): HeaderShowArtistViewModelFactory {
        val factory = owner.showArtistAssistedFactory
        // The menu must be CtxMenu.CloudAlbum; any other menu throws ClassCastException.
        val album = (menu as CtxMenu.CloudAlbum).album
        return HeaderShowArtistViewModelFactory(
            factory,
            ItemArtist.Cloud(
                album.artistId,
                album.artistName,
                "",
                "",
                false
            )
        )
    }
}
