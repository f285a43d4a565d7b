/*
 * Takes a playlist out of an unhandled event and opens its detail screen from toFragment. It
 * passes the identifiers "From", fromFragment's fromIdentifier and RankingPlaylistFragment's TAG.
 * A null event, an event that was already handled or null content does nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistAddHandler3(
    private val fromFragment: RankingPlaylistFragment,
    private val toFragment: RankingPlaylistFragment
) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        if (null != event) {
            val playlist = event.contentIfNotHandled as ItemPlaylist?
            if (null != playlist) {
                PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(
                    toFragment, playlist,
                    *arrayOf("From", fromFragment.fromIdentifier, RankingPlaylistFragment.TAG)
                )
            }
        }
    }
}
