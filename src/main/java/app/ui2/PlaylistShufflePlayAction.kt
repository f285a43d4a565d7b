package app.ui2

import app.event.Event

/**
 * The header's shuffle button on the playlist detail screen: plays the whole playlist shuffled,
 * tagged like [PlaylistDetailAction].
 */
class PlaylistShufflePlayAction(
    private val detailHost: PlaylistDetailFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event?.contentIfNotHandled ?: return
        val playlist = detailHost.detailViewModel.uiStateFlow.value.playlistDetail
        val identifiers =
            if (detailHost.related.value.isNotEmpty()) {
                arrayOf(PlaylistDetailFragment.TAG, detailHost.related.value)
            } else {
                arrayOf(PlaylistDetailFragment.TAG, *detailHost.fromIdentifiers.value)
            }
        detailHost.mainViewModel.playlistPlay(playlist, true, detailHost.title, *identifiers)
    }
}
