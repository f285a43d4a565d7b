/*
 * Every call asks the fragment for the music permission; the event, even null or already handled,
 * is never read.
 */
package app.ui2

import app.event.Event

/**
 * 追加画面のミュージックタブでライブラリ同期のヘッダーが押されたとき、端末の楽曲を読む権限を確認する
 */
class PermissionRequestAction2(
    private val fragment: ChildMusicFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        fragment.requestMusicPermission()
    }
}
