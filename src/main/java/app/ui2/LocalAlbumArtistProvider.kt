/*
 * Builds a show-artist header view-model factory for a local album's artist from the album's
 * artistId and artistName; a menu that isn't LocalAlbum throws on the cast.
 */
package app.ui2

import app.viewmodel2.HeaderShowArtistViewModelFactory
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemArtist
import kotlin.jvm.internal.Lambda

class LocalAlbumArtistProvider(
    private val binding: AbstractCtxBottomSheet,
    private val item: CtxMenu
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = HeaderShowArtistViewModelFactory(
        binding.showArtistAssistedFactory,
        ItemArtist.Local((item as CtxMenu.LocalAlbum).album.artistId, item.album.artistName)
    )
}
