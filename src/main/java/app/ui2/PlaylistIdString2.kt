/*
 * Supplies a playlist's id as a string, read from the item each time it is invoked.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.jvm.internal.Lambda

class PlaylistIdString2(private val item: ItemPlaylist.Playlist) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return item.playlistId.toString()
    }
}
