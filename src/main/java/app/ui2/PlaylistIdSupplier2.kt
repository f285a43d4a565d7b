/*
 * Returns the Playlist's playlistId converted to text each time it is called.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.jvm.internal.Lambda

class PlaylistIdSupplier2(
    val playlist: ItemPlaylist.Playlist
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = playlist.playlistId.toString()
}
