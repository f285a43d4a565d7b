/*
 * Builds the item view model factory for one track shown in a playlist detail screen, keyed by
 * that playlist's id and the given indication priority.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail

class CloudMusicItemFactory(
    private val fragment: MyPlaylistDetailFragment,
    private val itemMusic: ItemMusic,
    private val myPlaylistDetail: MyPlaylistDetail.Default,
    private val activeIndicationPriority: ItemMusicViewModel2.ActiveIndicationPriority,
) : () -> ViewModelProvider.Factory {
    /**
     * The cast requires a cloud track; a local ItemMusic throws ClassCastException when the
     * factory is requested.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ItemMusicViewModelFactory(fragment.musicItemAssistedFactory, itemMusic as ItemMusic.Cloud, myPlaylistDetail.myPlaylistId, activeIndicationPriority)
}
