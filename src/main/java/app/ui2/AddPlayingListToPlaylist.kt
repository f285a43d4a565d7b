/*
 * Adds every track of the currently playing list to a playlist from a context-menu sheet: the
 * analytics event is logged for any PlayingList menu, and the add-to-playlist dialog opens on
 * targetFragment only when the shop is unavailable and the user is logged in.
 */
package app.ui2

import app.dialog.PlaylistActions
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.MyPlaylistDetail
import logging.Logger

class AddPlayingListToPlaylist(
    val fragment: AbstractCtxBottomSheet,
    val targetFragment: AbstractCtxBottomSheet
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val ctxMenu = fragment.ctxMenu
        if (ctxMenu is CtxMenu.PlayingList) {
            val musics = ctxMenu.musics
            fragment.firebaseAnalyticsHelper.logAddPlaylistAllMusic(
                fragment.fromScreenKey,
                "楽曲リスト"
            )
            // Otherwise the sheet stays open and only the analytics event is recorded.
            if (!fragment.ctxMenuBottomSheetViewModel.isShopAvailable() &&
                fragment.ctxMenuBottomSheetViewModel.isLoggedIn()
            ) {
                // Takes the EMPTY detail and replaces only its music list.
                val detail = MyPlaylistDetail.Default.EMPTY.copy(musics = musics)
                PlaylistActions.showAddToPlaylist(targetFragment, detail)
                fragment.dismissSheet()
            }
        } else {
            // Any other menu kind is only recorded in the crash log.
            Logger.crashLogger.log("Unsupported ctxMenu:${fragment.ctxMenu}")
        }
    }
}
