/*
 * Supplies the playlist's id as a string, read anew on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistIdString(val playlist: ItemPlaylist) : () -> String {

    override fun invoke(): String {
        return playlist.playlistId.toString()
    }
}
