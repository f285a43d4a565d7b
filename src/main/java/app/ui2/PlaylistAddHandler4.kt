/*
 * Opens the playlist context menu on the target fragment for the playlist an event carries,
 * labelled with the host fragment's title.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * プレイリスト追加時に利用するクラスです。
 */
class PlaylistAddHandler4(private val host: UserProfileDetailFragment, private val target: UserProfileDetailFragment):
    Function1<Event<*>?, Unit> {

    /**
     * {@inheritDoc}
     */
    override fun invoke(event: Event<*>?) {
        event ?: return // イベントの取得
        // A null from contentIfNotHandled ends the call without showing a menu.
        val item = event.contentIfNotHandled as ItemPlaylist? ?: return
        ContextMenuDialogFragment.showPlaylist(target, item, host.title)
    }
}
