/*
 * Creates, on each call, an album view-model factory from the owner's assisted factory and the
 * album given at construction.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemAlbum
import app.viewmodel2.ItemAlbumViewModelFactory

class AlbumDetailItemFactory(
    private val owner: AlbumListFragment,
    private val album: ItemAlbum,
) : () -> ItemAlbumViewModelFactory {
    override fun invoke(): ItemAlbumViewModelFactory {
        val albumItemAssistedFactory =
            owner.mainAssistedFactory
        // Any non-cloud album fails the cast and throws.
        return ItemAlbumViewModelFactory(
            albumItemAssistedFactory,
            album as ItemAlbum.Cloud,
        )
    }
}
