/*
 * Feeds the provider's create call into the injected album-detail factory with a fixed cloud and
 * scheme list.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.SchemeTransition

class AlbumDetailViewModelFactory(
    private val factory: AlbumDetailViewModel.AlbumDetailViewModelFactory,
    private val cloud: AlbumDetail.Cloud,
    private val schemes: List<SchemeTransition>
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so any requested class gets this model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        factory.create(cloud, schemes) as T
}
