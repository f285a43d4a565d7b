/*
 * Returns the playlist's playlistId via toString, read again on every call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistIdProducer(
    private val playlist: ItemPlaylist
) : () -> String? {
    override fun invoke(): String {
        return playlist.playlistId.toString()
    }
}
