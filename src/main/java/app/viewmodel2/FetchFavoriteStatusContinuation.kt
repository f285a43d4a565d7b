package app.viewmodel2

import app.ui2.LiveDataObserver2
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ItemVideoViewModel.fetchFavoriteStatus(cloud: ItemVideo.Cloud) {
    val result = withContext(Dispatchers.IO) {
        favoriteUseCase.favoriteRepository.observePlaylist(cloud.trackId)
    }
    // The favorite status LiveData feeds itemVideoState; the tag 2 goes to LiveDataObserver2.
    itemVideoState.addSource(result.data, LiveDataObserver2(this, 2))
}
