/*
 * Each invocation builds a new ItemAlbumViewModelFactory pairing the fragment's
 * albumViewModelFactory with the held cloud album.
 */
package app.ui2

import app.viewmodel2.ItemAlbumViewModelFactory
import jp.alvono.recmusic.model.ItemAlbum

class AlbumItemProvider3(private val fragment: FavoriteAlbumFragment, private val album: ItemAlbum.Cloud) : () -> ItemAlbumViewModelFactory {
  override fun invoke() = ItemAlbumViewModelFactory(fragment.albumViewModelFactory, album)
}
