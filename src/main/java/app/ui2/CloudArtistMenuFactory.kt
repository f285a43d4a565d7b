package app.ui2

import app.viewmodel2.HeaderShowArtistViewModelFactory
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemArtist

/**
 * Builds a HeaderShowArtistViewModelFactory for the artist of a cloud-music context menu, using
 * the bottom sheet's showArtistAssistedFactory.
 */
internal class CloudArtistMenuFactory(
    private val buttonsOwner: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : () -> HeaderShowArtistViewModelFactory {

    override fun invoke(): HeaderShowArtistViewModelFactory {
        return HeaderShowArtistViewModelFactory(
            buttonsOwner.showArtistAssistedFactory,
            ItemArtist.Cloud(
                (menu as CtxMenu.CloudMusic).music.artistId,
                menu.music.artistName,
                "",
                "",
                false
            )
        )
    }
}
