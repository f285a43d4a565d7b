package app.ui2

import app.viewmodel2.ItemTieupViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class TieupItemProvider(private val owner: AllTabFragment, private val music: ItemMusic.Cloud) : () -> Any? {
    /**
     * The play screen id marks playback started from a tie-up search result.
     */
    override fun invoke() = ItemTieupViewModelFactory(owner.tieupItemAssistedFactory, music, PlayerPlaylist.PlayScreenType.SEARCH_RESULT_TIEUP.id)
}
