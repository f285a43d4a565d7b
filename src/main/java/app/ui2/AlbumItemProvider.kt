/*
 * Builds a new ItemAlbumViewModelFactory on each call from the given cloud album and the
 * fragment's itemAssistedFactory, which is read at call time.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ItemAlbumViewModelFactory
import jp.alvono.recmusic.model.ItemAlbum

class AlbumItemProvider(
    val fragment: ArtistDetailFragment,
    val album: ItemAlbum.Cloud
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ItemAlbumViewModelFactory(
            fragment.itemAssistedFactory,
            album
        )
    }
}
