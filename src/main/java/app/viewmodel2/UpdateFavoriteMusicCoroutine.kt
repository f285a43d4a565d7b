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
    private val viewModel2: ItemMusicViewModel2
) {
    suspend fun run() {
        // 更新前の状態を保持
        val beforeUpdate = music.isFavorite
        when (val ret = withContext(Dispatchers.IO) {
            viewModel2.favoriteUseCase.updateFavoriteMusic(music)
        }) {
            is Result.Success -> {
                // The Pair's first value carries success (true) or failure (false) for this music.
                viewModel2._downloadErrorEvent.value = Event(Pair(true, music))
                // The item is changed in place, and setting the same object back makes observers
                // see the change.
                viewModel2.currentItemMusic.value?.isFavorite = !music.isFavorite
                viewModel2.currentItemMusic.value = viewModel2.currentItemMusic.value
                // The sync runs in its own coroutine, so loading ends without waiting for it.
                viewModel2.viewModelScope.launch {
                    viewModel2.fetchLikeFavoriteMusic(music)
                }
                viewModel2._isLoading.value = false
                // 追加された場合はこちら
                if (!beforeUpdate) {
                    viewModel2._dialogEvent.value = Event(Unit)
                }
            }
            is Result.Failure -> {
                viewModel2._downloadErrorEvent.value = Event(Pair(false, music))
                viewModel2._isLoading.value = false
                // Only HTTP errors show a dialog. Other failures only clear the loading flag.
                val errorCode = (ret.exception as? HttpResponseException)?.errorCode
                if (errorCode != null) {
                    viewModel2.apiErrorHandler.requestShowApiError(errorCode)
                }
            }
        }
    }
}
