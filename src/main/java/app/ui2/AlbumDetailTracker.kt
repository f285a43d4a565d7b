/*
 * Handles an album chosen from a context bottom sheet: it takes the event's album once, finds the
 * song behind the sheet's menu when there is one, logs an album-detail analytics event, then opens
 * the album and closes the sheet.
 */
package app.ui2

import app.event.Event
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import kotlin.jvm.internal.Lambda

class AlbumDetailTracker(
    private val ctxBottomSheet: AbstractCtxBottomSheet,
    private val fragment: AbstractCtxBottomSheet
) : Lambda<Unit>(1), (Event<ItemAlbum>?) -> Unit {
    override fun invoke(event: Event<ItemAlbum>?) {
        // A null event or one already taken does nothing.
        val album = event?.contentIfNotHandled as ItemAlbum? ?: return
        // Only the cloud, cloud-with-playlist and local music menus yield a song; any other menu
        // gives null, so nothing is logged but the album still opens.
        val music: ItemMusic? = when (ctxBottomSheet.ctxMenu) {
            is CtxMenu.CloudMusic -> (ctxBottomSheet.ctxMenu as CtxMenu.CloudMusic).music
            is CtxMenu.CloudMusicWithPlaylist -> (ctxBottomSheet.ctxMenu as CtxMenu.CloudMusicWithPlaylist).music
            is CtxMenu.LocalMusic -> (ctxBottomSheet.ctxMenu as CtxMenu.LocalMusic).music
            else -> null
        }
        // ログ
        val firebaseAnalyticsHelper = ctxBottomSheet.firebaseAnalyticsHelper
        val screenKey = ctxBottomSheet.fromScreenKey
        if (music != null) {
            firebaseAnalyticsHelper.logEvent4(
                UiEvent.ALBUM_DETAIL,
                BundleKey.screenId, ScreenNames.getScreenId(screenKey), // 画面
                BundleKey.songName, music.title,  // タイトル
                BundleKey.artistName, music.artistName, // アーティスト名
                BundleKey.albumName, album.albumTitle  // アルバム名
            )
        }
        // Opening and dismissing run whether or not the log was written, and the album is opened
        // before the sheet is dismissed.
        ctxBottomSheet.openAlbum(fragment, album)
        ctxBottomSheet.dismissSheet()
    }
}
