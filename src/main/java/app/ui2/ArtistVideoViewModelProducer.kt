/*
 * Builds a HeaderShowArtistViewModelFactory from the owner sheet's showArtistAssistedFactory and
 * an ItemArtist.Cloud made from the menu's video artistId and artistName.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemArtist
import app.viewmodel2.HeaderShowArtistViewModelFactory

internal class ArtistVideoViewModelProducer(
    private val owner: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : () -> HeaderShowArtistViewModelFactory {
    override fun invoke(): HeaderShowArtistViewModelFactory {
        val item = owner.showArtistAssistedFactory
        // The menu must be a CtxMenu.CloudVideo, or this cast throws ClassCastException.
        val videoMenu = menu as CtxMenu.CloudVideo
        return HeaderShowArtistViewModelFactory(item,
            videoMenu.video.run {
                ItemArtist.Cloud(
                    artistId, artistName,
                    "",
                    "",
                    false
                )
            })
    }
}
