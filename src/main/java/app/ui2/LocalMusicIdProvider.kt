/*
 * Supplies the local music item's msMediaId as a string; the menu must be CtxMenu.LocalMusic.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu

internal class LocalMusicIdProvider(
    private val menu: CtxMenu
) : (() -> String) {
    override fun invoke(): String {
        val localMenu = menu as CtxMenu.LocalMusic
        val local = localMenu.music
        return local.msMediaId.toString()
    }
}
