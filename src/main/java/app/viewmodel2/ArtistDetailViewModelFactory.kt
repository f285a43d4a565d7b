/*
 * ViewModelProvider factory that ignores the requested class and returns whatever the assisted
 * factory builds from the stored artist detail and scheme transitions.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.SchemeTransition

class ArtistDetailViewModelFactory(
    private val assistedFactory: ArtistDetailViewModel2.ArtistDetailViewModelFactory,
    private val artistDetail: ArtistDetail,
    private val schemeTransitions: List<SchemeTransition>,
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked, so a mismatched class surfaces only where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(artistDetail, schemeTransitions) as T
    }
}
