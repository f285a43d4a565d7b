package app.ui2

import app.viewmodel2.ItemAlbumViewModelFactory
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Builds the album row view-model factory of the search result "all" tab; a non-cloud album
 * fails the cast.
 */
class AlbumFactoryProducer(
    private val fragment: AllTabFragment,
    private val album: ItemAlbum
) : () -> ItemAlbumViewModelFactory {
    override fun invoke(): ItemAlbumViewModelFactory {
        return ItemAlbumViewModelFactory(fragment.playlistAdapterFactory, album as ItemAlbum.Cloud)
    }
}
