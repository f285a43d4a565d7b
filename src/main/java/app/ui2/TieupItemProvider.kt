/*
 * Creates a new tie-up item factory on each call from the owner's shared adapter factory, the song
 * and the search-result tie-up screen ID.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ItemTieupViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class TieupItemProvider(private val owner: AllTabFragment, private val music: ItemMusic.Cloud) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ItemTieupViewModelFactory(owner.shareAdapterFactory, music, PlayerPlaylist.PlayScreenType.SEARCH_RESULT_TIEUP.id)
}
