/*
 * Builds a video view-model factory on each call from the sheet's assisted factory and the menu's
 * video; any menu other than a cloud video makes the cast throw.
 */
package app.ui2

import app.viewmodel2.ItemVideoViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

class CloudVideoItemProvider(
  private val owner: AbstractCtxBottomSheet,
  private val menu: CtxMenu
) :
  () -> ItemVideoViewModelFactory {

  override fun invoke(): ItemVideoViewModelFactory {
    return ItemVideoViewModelFactory(
      owner.videoItemAssistedFactory,
      (menu as CtxMenu.CloudVideo).video
    )
  }

}
