/*
 * Looks up a track's favourite status on the IO dispatcher, then adds the resulting LiveData as a
 * source of the view model's currentItemMusic mediator with PlayerStateObserver kind 1. addSource
 * runs after returning from IO, on the caller's context.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FavoriteStatusFetch(
    viewModel: ItemMusicViewModel2,
    track: ItemMusic.Cloud,
) {
  val favoriteResult =
      withContext(Dispatchers.IO) {
        viewModel.favoriteUseCase.favoriteRepository.observeMusicDetail(track.trackId)
      }

  @Suppress("UNCHECKED_CAST")
  val statusLive = favoriteResult.data as LiveData<Any?>
  val currentLiveData = viewModel.currentItemMusic
  currentLiveData.addSource(statusLive, PlayerStateObserver(viewModel, 1))
}
