/*
 * Gives the playlist's id as a string on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistIdProvider2(private val playlist: ItemPlaylist) : () -> String {
    override fun invoke(): String = playlist.playlistId.toString()
}
