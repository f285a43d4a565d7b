/*
 * Returns the user playlist's ID as a string, read at each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.jvm.internal.Lambda

class PlaylistIdText(val target: ItemPlaylist.User) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return target.playlistId.toString()
    }
}
