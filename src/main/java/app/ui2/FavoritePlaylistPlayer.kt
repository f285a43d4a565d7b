/*
 * Starts playback of a playlist taken from an unconsumed event through the owner's main view
 * model, tagged with the library favorites label and the fragment's TAG.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * お気に入りプレイリスト再生
 */
class FavoritePlaylistPlayer(
    private val owner: FavoritePlaylistFragment
) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist>?) {
        event?.contentIfNotHandled?.let {
            val mainViewModel = owner.mainViewModel
            mainViewModel.itemPlaylistPlay(it, "ライブラリ_お気に入り_プレイリスト", false, FavoritePlaylistFragment.TAG)
        }
    }
}
