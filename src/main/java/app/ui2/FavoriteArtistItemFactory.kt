package app.ui2

import app.viewmodel2.ItemArtistViewModelFactory
import jp.alvono.recmusic.model.ItemArtist

/**
 * Builds the factory of a favorite artist row's view model when the row's view model is first
 * requested.
 */
internal class FavoriteArtistItemFactory(
    private val fragment: FavoriteArtistFragment,
    private val item: ItemArtist.Cloud,
) : () -> ItemArtistViewModelFactory {
    override fun invoke(): ItemArtistViewModelFactory =
        ItemArtistViewModelFactory(fragment.artistDetailFactory, item)
}
