/*
 * Builds the next-play header view-model factory for an album on each call from the sheet's
 * assisted factory; the menu must be a cloud album or the cast throws.
 */
package app.ui2

import app.viewmodel2.HeaderNextPlayAddAlbumViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

class NextPlayAlbumProvider(
  private val owner: AbstractCtxBottomSheet,
  private val menu: CtxMenu
) :
  () -> HeaderNextPlayAddAlbumViewModelFactory {

  override fun invoke(): HeaderNextPlayAddAlbumViewModelFactory {
    return HeaderNextPlayAddAlbumViewModelFactory(
      owner.nextPlayAddAlbumAssistedFactory,
      (menu as CtxMenu.CloudAlbum).album
    )
  }

}
