/*
 * Builds an album view-model factory on each call from the owner's factory; the album must be a
 * cloud album or the cast throws.
 */
package app.ui2

import app.viewmodel2.ItemAlbumViewModelFactory
import jp.alvono.recmusic.model.ItemAlbum

class CloudAlbumItemProvider(
  private val owner: SearchResultAlbumFragment,
  private val album: ItemAlbum?
) :
  () -> ItemAlbumViewModelFactory {

  override fun invoke(): ItemAlbumViewModelFactory {
    return ItemAlbumViewModelFactory(owner.viewModelFactory, album as ItemAlbum.Cloud)
  }

}
