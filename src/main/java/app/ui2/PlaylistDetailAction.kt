/*
 * On an event whose contentIfNotHandled is non-null, plays the detail view model's current
 * playlist through the main view model with the host's title.
 */
package app.ui2

import app.event.Event

class PlaylistDetailAction(
    private val playlistFragment: PlaylistDetailFragment,
    private val detailHost: PlaylistDetailFragment
) : (Event<*>?) -> Unit by {
    it?.contentIfNotHandled?.let {
        val playlist = (playlistFragment.detailViewModel.uiStateFlow.value).playlistDetail
        // A related value "x" gives [TAG, "x"]; with related empty and fromIdentifiers ["a", "b"],
        // this gives [TAG, "a", "b"].
        val identifiers =
            if (detailHost.related.value.isNotEmpty()) {
                arrayOf(PlaylistDetailFragment.TAG, detailHost.related.value)
            } else {
                arrayOf(PlaylistDetailFragment.TAG, *detailHost.fromIdentifiers.value)
            }
        detailHost.mainViewModel.playlistPlay(
            playlist, false, detailHost.title, *identifiers
        )
    }
}
