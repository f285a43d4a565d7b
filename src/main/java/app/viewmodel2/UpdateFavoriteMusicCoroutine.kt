/*
 * Toggles a cloud track's favorite state for an ItemMusicViewModel2. The favorite use case runs on
 * the IO dispatcher, and the outcome is then written into the view model's LiveData and events.
 * Both outcomes emit a download-error event carrying a success flag with the track, and both clear
 * the loading flag.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.event.Event
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

/**
 * [ItemMusicViewModel2.updateFavoriteMusic] の処理内容。
 */
internal class UpdateFavoriteMusicCoroutine(
    private val music: ItemMusic.Cloud,
    private val viewModel: ItemMusicViewModel2
) {
    suspend fun run() {
        // 更新前の状態を保持
        val beforeUpdate = music.isFavorite
        when (val ret = withContext(Dispatchers.IO) {
            viewModel.favoriteUseCase.updateFavoriteMusic(music)
        }) {
            is Result.Success -> {
                viewModel._downloadErrorEvent.value = Event(Pair(true, music))
                // The flag is set to the negation of music.isFavorite, then the value is
                // reassigned to itself so observers hear of the in-place change. A null current
                // item is left alone.
                viewModel.currentItemMusic.value?.isFavorite = !music.isFavorite
                viewModel.currentItemMusic.value = viewModel.currentItemMusic.value
                // The like and favorite refresh runs in its own viewModelScope coroutine, so run
                // goes on without waiting for it.
                viewModel.viewModelScope.launch {
                    viewModel.fetchLikeFavoriteMusic(music)
                }
                viewModel._isLoading.value = false
                // 追加された場合はこちら
                if (!beforeUpdate) {
                    viewModel._dialogEvent.value = Event(Unit)
                }
            }
            is Result.Failure -> {
                viewModel._downloadErrorEvent.value = Event(Pair(false, music))
                viewModel._isLoading.value = false
                // Only an HttpResponseException leads to an error request. Other failures only
                // emit the event and clear loading.
                val errorCode = (ret.exception as? HttpResponseException)?.errorCode
                if (errorCode != null) {
                    viewModel.apiErrorHandler.requestShowApiError(errorCode)
                }
            }
        }
    }
}
