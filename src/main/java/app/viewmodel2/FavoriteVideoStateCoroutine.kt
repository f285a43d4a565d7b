/*
 * Hooks a cloud video's favorite state into a mediator LiveData. It looks up the track's favorite
 * source on the IO dispatcher, stores that source in the view model, and adds it to
 * favoriteLiveData with a SwitchObserver2.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import app.ui2.SwitchObserver2
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FavoriteVideoStateCoroutine(
    private val viewModel: ExoVideoPlayerViewModel,
    private val favoriteLiveData: MediatorLiveData<Boolean>,
    private val video: ItemVideo
) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            // The cast requires an ItemVideo.Cloud; any other ItemVideo makes it throw.
            viewModel.favoriteUseCase.favoriteRepository.observePlaylist((video as ItemVideo.Cloud).trackId)
        }
        result.value.also { viewModel.isPrepared = it }.let {
            favoriteLiveData.addSource(it, SwitchObserver2(8, favoriteLiveData, viewModel))
        }
    }
}
