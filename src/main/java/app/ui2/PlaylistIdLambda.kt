/*
 * Supplies the playlist's playlistId as text, read on each call; accepts any ItemPlaylist.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.jvm.internal.Lambda

class PlaylistIdLambda(
    val playlist: ItemPlaylist
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = playlist.playlistId.toString()
}
