package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Plays a playlist row of the playback history's playlist page (shuffle off), with the page's
 * identifiers as for opening it (PlaylistActionHandler).
 */
class PlaylistItemClickAction(private val owner: PagerChildPlaylistFragment) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist>?) {
        val playlist = event?.contentIfNotHandled ?: return
        owner.mainViewModel.itemPlaylistPlay(
            playlist,
            "\u30e9\u30a4\u30d6\u30e9\u30ea_\u518d\u751f\u5c65\u6b74_\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8",
            false,
            *if (owner.identifier.isNotEmpty()) arrayOf("From", owner.identifier, PagerChildPlaylistFragment.TAG) else arrayOf(PagerChildPlaylistFragment.TAG)
        )
    }
}
