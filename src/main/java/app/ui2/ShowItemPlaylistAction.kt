/*
 * Plays a playlist carried by an unhandled event from the artist detail screen.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.jvm.internal.Lambda

class ShowItemPlaylistAction(val receiver: ArtistDetailFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or null content returns; content that is not an ItemPlaylist throws.
        val playlist = event?.contentIfNotHandled as ItemPlaylist? ?: return
        // Passes on the fragment's fromScheme flag and spreads its identifiers into the vararg.
        receiver.playerViewModel.itemPlaylistPlay(
            playlist,
            "アーティスト詳細",
            receiver.fromScheme,
            ArtistDetailFragment.TAG,
            "Playlist",
            *receiver.fromIdentifiers
        )
    }
}
