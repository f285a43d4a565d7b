/*
 * Observer callback that opens the context menu for a tapped favorite playlist, once per event, in
 * the library favorites context.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

internal class PlaylistFavoriteAdder(
    private val fragment: FavoritePlaylistFragment,
    private val musicListFragment: FavoritePlaylistFragment
) : Function1<Event<ItemPlaylist>?, Unit> {
    override fun invoke(event: Event<ItemPlaylist>?) {
        // Null events and events already taken open no menu.
        val playlist = event?.contentIfNotHandled ?: return

        // The playlist's menu opens under the fixed screen label.
        ContextMenuDialogFragment.showPlaylist(
            musicListFragment,
            playlist,
            "ライブラリ_お気に入り_プレイリスト"
        )
    }
}
