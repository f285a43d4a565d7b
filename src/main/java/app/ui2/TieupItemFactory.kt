/*
 * Builds the view model factory for one tie-up search result row, tagged with the search-result
 * tie-up screen type id; the track's type already guarantees a cloud track.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ItemTieupViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class TieupItemFactory(
    private val fragment: SearchResultTieupFragment,
    private val itemMusic: ItemMusic.Cloud,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ItemTieupViewModelFactory(fragment.tieupItemAssistedFactory, itemMusic, PlayerPlaylist.PlayScreenType.SEARCH_RESULT_TIEUP.id)
}
