/*
 * Supplies the playlist's id as a string, read from the playlist on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Playlist id
 *
 */
class PlaylistIdSupplier(
    private val playlist: ItemPlaylist.Playlist
) : () -> String {
    override fun invoke(): String {
        return playlist.playlistId.toString()
    }
}
