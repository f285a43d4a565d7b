package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Plays a playlist picked from play history, tagging the source like the album handler.
 */
class PlaylistPlayHistoryHandler(private val owner: PagerChildPlaylistFragment) :
    (Event<ItemPlaylist>?) -> Unit {

    override fun invoke(event: Event<ItemPlaylist>?) {
        // Returns without playing when the event or its content is null, or it was taken before.
        val playlist = event?.contentIfNotHandled ?: return
        owner.mainViewModel.itemPlaylistPlay(
            playlist,
            "\u30e9\u30a4\u30d6\u30e9\u30ea_\u518d\u751f\u5c65\u6b74_\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8",
            false,
            *(owner.identifier.takeIf { it.isNotEmpty() }
                ?.let { arrayOf(it, PagerChildPlaylistFragment.TAG) }
                ?: run {
                    // An empty identifier yields just the fragment TAG as the source.
                    arrayOf(PagerChildPlaylistFragment.TAG)
                })
        )
    }
}
