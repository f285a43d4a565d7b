/*
 * Builds a view model factory for a local track in a playlist detail, tying the track to that
 * playlist's id and to the active indication priority the caller chose.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemLocalMusicViewModelFactory

/**
 * LocalMusicViewModel factory method.
 *
 * @constructor
 *
 * @param owner MyPlaylistDetailFragment
 * @param music ItemMusic
 * @param playlistDetail MyPlaylistDetail.Default
 * @param priority ActiveIndicationPriority
 * @see MyPlaylistDetailFragment
 */
class LocalMusicItemFactory3(
    private val owner: MyPlaylistDetailFragment,
    private val music: ItemMusic,
    private val playlistDetail: MyPlaylistDetail.Default,
    private val priority: ItemMusicViewModel2.ActiveIndicationPriority,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Each call makes a new factory from the owner's card factory, and a music value that is
        // not ItemMusic.Local makes the cast throw before anything is built.
        return ItemLocalMusicViewModelFactory(
            owner.cardAssistedFactory,
            music as ItemMusic.Local,
            playlistDetail.myPlaylistId,
            priority
        )
    }
}
