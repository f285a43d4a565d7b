/*
 * Returns the menu's cloud track ID as text; any other menu type throws.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu

class CloudMusicIdProvider(private val menu: CtxMenu) : () -> String {
    override fun invoke() = (menu as CtxMenu.CloudMusic).music.trackId.toString()
}
