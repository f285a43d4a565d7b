/*
 * Handles an add-to-playlist event from a context sheet. It takes the music from the sheet's menu
 * and logs an analytics event. When the shop is unavailable and the user is logged in, it opens
 * the add-to-playlist dialog on the target and then dismisses the sheet.
 */
package app.ui2

import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.dialog.PlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import logging.Logger

class MusicPlaylistAddHandler(private val owner: AbstractCtxBottomSheet, private val target: AbstractCtxBottomSheet) : (Event<AbstractCtxBottomSheet>) -> Unit {

  override fun invoke(event: Event<AbstractCtxBottomSheet>) {
    // The event is marked handled before any work, so a second delivery of the same event does
    // nothing.
    if (event.handled) return else event.handled = true
    val music: ItemMusic? = when (owner.ctxMenu) {
      is CtxMenu.CloudMusic             ->
        (owner.ctxMenu as CtxMenu.CloudMusic).music
      is CtxMenu.CloudMusicWithPlaylist ->
        (owner.ctxMenu as CtxMenu.CloudMusicWithPlaylist).music
      is CtxMenu.LocalMusic             ->
        (owner.ctxMenu as CtxMenu.LocalMusic).music
      else -> {
        // Any menu type other than the three music kinds is logged, and the call ends without
        // logging analytics or opening anything.
        Logger.CrashLogger.warn("Unsupported ctxMenu:${owner.ctxMenu}")
        return
      }
    }
    val firebaseAnalyticsHelper = owner.firebaseAnalyticsHelper
    val fromScreenKey = owner.fromScreenKey
    if (music != null) {
      firebaseAnalyticsHelper.logEvent3(UiEvent.ADD_PLAYLIST_SINGLE_MUSIC,
                                       BundleKey.screenId, ScreenNames.getScreenId(fromScreenKey),
                                       BundleKey.songName, music.title,
                                       BundleKey.artistName, music.artistName
      )
    }
    if (!owner.ctxMenuBottomSheetViewModel.isShopAvailable() && owner.ctxMenuBottomSheetViewModel.isLoggedIn()) {
      // The dialog gets the default empty playlist detail with only the menu's music in it.
      val playlistDetail = MyPlaylistDetail.Default.EMPTY.copy(musics = listOf(music) as List<ItemMusic>)
      PlaylistActions.showAddToPlaylist(target, playlistDetail)
      // The sheet is dismissed only after the dialog is shown, and only on this branch; otherwise
      // it stays open.
      owner.dismissSheet()
    }
  }

}
