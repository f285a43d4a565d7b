/*
 * Each call builds a new ItemArtistViewModelFactory from the search fragment's listAssistedFactory
 * and the given artist; nothing is cached.
 */
package app.ui2

import app.viewmodel2.ItemArtistViewModelFactory
import jp.alvono.recmusic.model.ItemArtist

internal class ArtistItemCreator(
    private val fragment: SearchResultFragment2,
    private val artistItem: ItemArtist.Cloud
) : () -> ItemArtistViewModelFactory {

    override fun invoke(): ItemArtistViewModelFactory {
        return ItemArtistViewModelFactory(
            fragment.listAssistedFactory,
            artistItem
        )
    }
}
