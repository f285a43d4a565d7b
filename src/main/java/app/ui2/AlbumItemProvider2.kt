package app.ui2

import app.viewmodel2.ItemAlbumViewModelFactory
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Builds the album row view-model factory of the play-history album tab; a non-cloud album
 * fails the cast.
 */
class AlbumItemProvider2(
    private val fragment: AlbumPagerChildFragment,
    private val album: ItemAlbum
) : () -> ItemAlbumViewModelFactory {
    override fun invoke(): ItemAlbumViewModelFactory {
        return ItemAlbumViewModelFactory(fragment.assistedFactory, album as ItemAlbum.Cloud)
    }
}
