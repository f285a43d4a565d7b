/*
 * Supplies the playlist's playlistId as a string, read anew on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistIdProvider(private val playlist: ItemPlaylist) : Function0<String> {
    override fun invoke(): String {
        return playlist.playlistId.toString()
    }
}
