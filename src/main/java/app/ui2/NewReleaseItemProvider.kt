/*
 * Builds a new-release view model factory from the fragment's card-album assisted factory and one
 * cloud album.
 */
package app.ui2

import app.viewmodel2.NewReleaseViewModelFactory
import jp.alvono.recmusic.model.ItemAlbum

class NewReleaseItemProvider(
    val frag: ArtistDetailFragment,
    val item: ItemAlbum.Cloud,
) : () -> NewReleaseViewModelFactory {
    override fun invoke(): NewReleaseViewModelFactory {
        val assistedFactory = frag.cardAlbumFactory
        return NewReleaseViewModelFactory(
            assistedFactory,
            item,
        )
    }
}
