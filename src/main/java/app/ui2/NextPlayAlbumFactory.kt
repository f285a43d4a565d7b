/*
 * Builds, when called, the view model factory for adding a local album to play next from a context
 * menu.
 */
package app.ui2

import app.viewmodel2.HeaderNextPlayAddAlbumViewModelFactory
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.Function0

// リスナー：コンテキストメニュー内のアルバムに対する次再生追加用ファクトリの生成処理
class NextPlayAlbumFactory(
    private val fragment: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : Function0<HeaderNextPlayAddAlbumViewModelFactory> {
    override fun invoke(): HeaderNextPlayAddAlbumViewModelFactory {
        val assistedFactory = fragment.nextPlayAddAlbumAssistedFactory
        // Unchecked cast: the menu must be a LocalAlbum or the call throws.
        val album: ItemAlbum.Local = (menu as CtxMenu.LocalAlbum).album
        return HeaderNextPlayAddAlbumViewModelFactory(assistedFactory, album)
    }
}
