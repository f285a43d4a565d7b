/*
 * Yields the cloud track id from a CloudMusicWithPlaylist menu as text; any other menu type
 * throws.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import kotlin.Function0

class TrackIdProvider(private val menu: CtxMenu) : Function0<String?> {
    override fun invoke(): String? {
        return (menu as CtxMenu.CloudMusicWithPlaylist).music.trackId.toString()
    }
}
