package app.viewmodel2

import app.result.Result
import app.ui2.LiveDataObserver2
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ItemVideoViewModel.fetchFavoriteStatus(cloud: ItemVideo.Cloud) {
    val result = withContext(Dispatchers.IO) {
        favoriteUseCase.favoriteRepository.observePlaylist(cloud.trackId)
    }
    when (result) {
        is Result.Success -> {
            // The favorite status LiveData feeds itemVideoState; the tag 2 goes to
            // LiveDataObserver2. A failure leaves the state unchanged and shows nothing.
            itemVideoState.addSource(result.data, LiveDataObserver2(this, 2))
        }

        is Result.Failure -> {
        }
    }
}
